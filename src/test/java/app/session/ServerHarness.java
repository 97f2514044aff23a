package app.session;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads.JsBridge;
import app.game.GameActivity;
import codec.JsonCodec;
import gameserver.GameServer;

// Starts the game-server stand-in on 127.0.0.1 and the game as Android does, and reads what the game receives.
public abstract class ServerHarness {
    protected GameServer server;
    protected ActivityController<GameActivity> game;
    private String serverUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, so each server, restarted ones included, has its
        // own address.
        server = new GameServer(0);
        server.start();
        // Kept so that stopServer can point the app back at its own address for later tests.
        serverUrl = JsonCodec.getServerUrl();
        // The server address is a hidden string (SettingsManager): the app is pointed at the stand-in.
        JsonCodec.configure(server.getAddress(), false);
    }

    // Stops the server, waits until the app has seen its connection lost, and starts a new one at another address.
    protected void restartServer() throws Exception {
        server.stop();
        // The new address is set only after the old connection is seen lost, so reconnects go to
        // the new server.
        waitFor(() -> SessionManager.getInstance().isClosed());
        server = new GameServer(0);
        server.start();
        JsonCodec.configure(server.getAddress(), false);
    }

    @After
    public void stopServer() throws Exception {
        if (game != null) {
            // Teardown order: activity, socket, server, then the address, leaving the next test a
            // closed session and the app's own URL.
            game.pause().stop().destroy();
        }
        SocketConnection.getInstance().close();
        server.stop();
        JsonCodec.configure(serverUrl, false);
    }

    // Starts the game, whose script then tells the bridge it is ready, and waits until the session has logged in and
    // sent its first request (the catalog), and the bridge has handed the game what it kept (clearCache first).
    protected void startGame() {
        // Counted before start, so a second start in one test waits for its own login and catalog.
        int received = server.getReceived().size();
        game = Robolectric.buildActivity(GameActivity.class).setup();
        JsBridge.init();
        // +2 is the login and the catalog request.
        waitFor(() -> server.getReceived().size() >= received + 2 && lastCall("clearCache") != null);
    }

    // Runs the main looper, its clock going on with the real one, until the condition holds.
    protected static void waitFor(BooleanSupplier condition) {
        // The time limit is 10 s of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the looper clock 5 ms and runs what is due. The sleep below lets socket
            // threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // The calls the game's script received (AdListener.method(args);), oldest first.
    protected static List<String> gameCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Matches the name with "(" so that one function name does not match a longer one. The last
     * match wins, and null means no such call.
     */
    protected static String lastCall(String function) {
        String found = null;
        for (String call : gameCalls()) {
            if (call.startsWith("AdListener." + function + "(")) {
                found = call;
            }
        }
        return found;
    }

    // The string the game's script received in its last call of this function.
    protected static String lastValue(String function) {
        String call = lastCall(function);
        if (call == null) {
            return null;
        }
        try {
            // Wraps the arguments in [] so the first one, a JSON string literal, is read as a
            // string: AdListener.canShow("[1]") gives "[1]". A first argument that is not a string
            // fails.
            return new JSONArray("[" + call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')) + "]").getString(0);
        } catch (JSONException e) {
            throw new AssertionError(call, e);
        }
    }

    // The request bodies received that have this top-level field ("": any body, logins included).
    protected List<String> requests(String field) {
        List<String> found = new ArrayList<>();
        for (String body : server.getReceived()) {
            try {
                // A body that is not JSON fails the test.
                if (field.isEmpty() || new JSONObject(body).has(field)) {
                    found.add(body);
                }
            } catch (JSONException e) {
                throw new AssertionError(body, e);
            }
        }
        return found;
    }

    protected String lastRequest(String field) {
        List<String> found = requests(field);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
