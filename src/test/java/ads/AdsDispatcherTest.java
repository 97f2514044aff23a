/*
 * Checks that a canShow query made before the game's JS is ready is held back, then delivered once
 * JsBridge.init runs. The script the game receives is read from the bridge's log tag.
 */
package ads;

import static org.junit.Assert.*;

import app.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsDispatcherTest {

    private static boolean gameGot(String script) {
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream().anyMatch(log -> log.msg.equals(script));
    }

    @Test
    public void aCallTheGameCouldNotTakeIsReplayedOnceItsJsIsReady() {
        Robolectric.buildActivity(GameActivity.class).setup();
        AdsSession.getInstance().gameReady = false; // the app's start state: the game's JS has not reported ready
        // While the game is not ready, canShow answers false and sends nothing.
        assertFalse(AdsDispatcher.getInstance().canShow("[rule1]"));
        ShadowLooper.idleMainLooper();
        assertFalse(gameGot("AdListener.canShow(\"[rule1]\");"));

        JsBridge.init();
        // The looper is advanced 10 ms so that the posted replay, and any short delay before it,
        // runs before the check.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertTrue(gameGot("AdListener.canShow(\"[rule1]\");"));
    }
}
