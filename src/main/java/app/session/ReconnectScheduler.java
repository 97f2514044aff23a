/*
 * Bus messages and the session callbacks onConnected and onDisconnected all cancel the one pending
 * reconnect before posting a new one, so at most one is queued on the main thread. The delay and
 * the pause flag are shared between these paths, and init must run before bus messages arrive.
 */
package app.session;

import android.os.Handler;
import android.os.Looper;

import messaging.ConfigLoader;
import messaging.MessageHandler;

/**
 * Reconnects the game-server session: after a lost connection with a delay that doubles from 2 s up to 60 s, and at
 * once when the network changes (bus message 4) or the app resumes (6); nothing while the app is paused (7).
 */
public class ReconnectScheduler implements MessageHandler {

    private static final long FIRST_DELAY_MS = 2000L;
    private static final long MAX_DELAY_MS = 60000L;
    private static final ReconnectScheduler INSTANCE = new ReconnectScheduler();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Checks at run time, so a stale post does nothing while paused or once the session is open.
     */
    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            if (!paused && SessionManager.getInstance().isClosed()) {
                SessionManager.getInstance().connect();
            }
        }
    };
    private long delay = FIRST_DELAY_MS;
    private boolean paused = false;

    private ReconnectScheduler() {
    }

    public static ReconnectScheduler getInstance() {
        return INSTANCE;
    }

    public void init() {
        ConfigLoader loader = ConfigLoader.getInstance();
        loader.register(this, 4);
        loader.register(this, 6);
        loader.register(this, 7);
    }

    @Override
    public void onMessage(int msgType, Object payload) {
        // Pausing cancels any pending retry; message 4 during a pause still posts, but the
        // runnable skips it.
        if (msgType == 7) {
            paused = true;
            main.removeCallbacks(reconnect);
        } else if (msgType == 4 || msgType == 6) {
            if (msgType == 6) {
                paused = false;
            }
            // A network change or resume restarts the backoff and tries right away.
            delay = FIRST_DELAY_MS;
            main.removeCallbacks(reconnect);
            main.post(reconnect);
        }
    }

    /**
     * A successful connection resets the backoff and cancels any pending retry.
     */
    void onConnected() {
        delay = FIRST_DELAY_MS;
        main.removeCallbacks(reconnect);
    }

    void onDisconnected() {
        main.removeCallbacks(reconnect);
        if (!paused) {
            // The current delay is used before it doubles, so retries wait 2, 4, 8, 16, 32 and
            // then 60 s, since 64 s is capped at 60.
            main.postDelayed(reconnect, delay);
            delay = Math.min(delay * 2, MAX_DELAY_MS);
        }
    }
}
