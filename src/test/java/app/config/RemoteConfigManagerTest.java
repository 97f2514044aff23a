package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.JsBridge;
import app.exchange.ServerTimeSync;
import app.session.ServerHarness;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest extends ServerHarness {

    // Job: the login reply's config answers the game's remote-config questions and its token reaches the game; the
    // server's pushes set the server time and the player's consent.
    @Test
    public void loginConfiguresTheGameAndPushesSetServerTimeAndConsent() throws Exception {
        // The extras mix a boolean, a number written as text, and plain text.
        server.setLoginData("{\"sdkInfo\":{\"version\":\"1\",\"extras\":{\"flag\":true,\"scale\":\"2.5\",\"name\":\"x\"}}}");
        startGame();
        assertTrue(JsBridge.forwardXa("flag"));
        // "2.5" comes as text and is parsed as a float.
        assertEquals(2.5f, JsBridge.forwardC("scale", 0f), 0f);
        assertEquals("x", JsBridge.queryJ("name", "d"));
        // The token arrives asynchronously, so the check polls rather than asserting once.
        waitFor(() -> "token-1".equals(lastValue("isReady")));

        // An hour ahead, so the new time is clearly apart from the local clock; the check allows
        // 60 s of slack.
        long serverTime = System.currentTimeMillis() + 3600000L;
        // The key of the time and the routes of the pushes are hidden strings, blank at run time.
        server.push(8, "", "{\"\":" + serverTime + "}");
        waitFor(() -> Math.abs(JsBridge.getNgLong() - serverTime) < 60000);
        ServerTimeSync.getInstance().setServerTime(System.currentTimeMillis()); // the local clock again, for later tests
        server.push(9, "", "{\"enabled\":true}");
        // A consent push with enabled true turns into a setAutoCache(true) call.
        waitFor(() -> "AdListener.setAutoCache(true);".equals(lastCall("setAutoCache")));
    }

    // A flag may come as a boolean or as the number 1; an unreadable or missing value answers the game's default.
    @Test
    public void gettersReadNumericFlagsAndFallBackToDefaults() {
        server.setLoginData("{\"sdkInfo\":{\"version\":\"1\",\"extras\":{\"one\":1,\"oneText\":\"1\",\"zero\":0,"
                + "\"bad\":\"x\"}}}");
        startGame();
        assertTrue(JsBridge.forwardF("one", false));
        // The text "1" also counts as true.
        assertTrue(JsBridge.forwardF("oneText", false));
        // Zero reads as false even when the default is true.
        assertFalse(JsBridge.forwardF("zero", true));
        // Text that is not a number falls back to the given default.
        assertEquals(7f, JsBridge.forwardC("bad", 7f), 0f);
        assertTrue(JsBridge.forwardF("missing", true));
    }
}
