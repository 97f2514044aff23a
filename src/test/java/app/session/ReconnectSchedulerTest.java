package app.session;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ReconnectSchedulerTest extends ServerHarness {

    // A lost connection is not retried while the game is paused, at once when it resumes, and by itself otherwise.
    @Test
    public void lostConnectionIsRetriedOnResumeAndByItselfButNotWhilePaused() throws Exception {
        startGame();
        game.pause();
        restartServer();
        // A minute of looper time passes while paused, and no reconnect happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(SessionManager.getInstance().isClosed());
        // Resuming reconnects at once. The new server's first received body proves it.
        game.resume();
        waitFor(() -> server.getReceived().size() >= 1);

        // The new server starts with nothing received. The wait advances the looper 2 s per round
        // so a scheduled retry can come due.
        restartServer();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return server.getReceived().size() >= 1;
        });
    }
}
