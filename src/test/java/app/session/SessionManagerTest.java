package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.JsBridge;
import app.codec.PacketCodec;
import dialogs.Tracker;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest extends ServerHarness {

    // Job: the server channel connects and logs in, reconnects on a network change with the session it had, and
    // carries the game's requests to the server and its answers back.
    @Test
    public void channelLogsInReconnectsOnNetworkChangeAndCarriesRequests() throws Exception {
        server.answer("productIds", "{\"code\":0,\"data\":{}}");
        server.answer("", "{\"code\":0,\"data\":[]}");
        startGame();
        // The first body the server received is the login.
        String login = server.getReceived().get(0);
        assertTrue(login, login.contains("\"appId\":\"com.android.game\""));

        server.push(PacketCodec.TYPE_CLOSE, "", "{}");
        waitFor(() -> SessionManager.getInstance().isClosed());
        // Counted before the network change, so only the relogin and what follows are read.
        int received = server.getReceived().size();
        // The connectivity receiver's action is a hidden string: its call.
        Tracker.getInstance().onNetworkChanged();
        // The relogin and the catalog request after it.
        waitFor(() -> server.getReceived().size() >= received + 2);
        String relogin = server.getReceived().get(received);
        // The relogin reuses the uid and token of the first session instead of logging in fresh.
        assertTrue(relogin, relogin.contains("\"uid\":1") && relogin.contains("\"token\":\"key-1\""));

        JsBridge.forwardQh();
        waitFor(() -> lastCall("isLocked") != null);
        // The order-list request is the last body and is empty.
        assertEquals("{}", lastRequest(""));
    }
}
