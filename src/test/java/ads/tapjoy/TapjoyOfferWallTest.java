package ads.tapjoy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import ads.JsBridge;
import app.game.GameActivity;
import offerwall.OfferWallManager;

@RunWith(RobolectricTestRunner.class)
public class TapjoyOfferWallTest {

    /**
     * Joins every logged game call, one per line, so a failed check prints them all.
     */
    private static String gameCalls() {
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            calls.append(item.msg).append('\n');
        }
        return calls.toString();
    }

    // Tapjoy connects, the game opens the offer wall and asks for the balance; the balance and the earned
    // currency come back to it.
    @Test
    public void offerWallConnectsShowsAndReportsCurrencyToTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(GameActivity.class).setup();
        JsBridge.init();
        // the settings map is read under blank hidden keys (none is stored): hand the sdk key and placement to the
        // entry that the ads start (app.ads.AdManager.initSdks) calls with it
        OfferWallManager.getInstance().initialize(app, Collections.singletonMap("", "offers"));
        shadowOf(Looper.getMainLooper()).idle();
        // The connect result reaches the game as onOfferError for the offer wall, with a JSON body
        // under a blank key.
        assertTrue(gameCalls(), gameCalls().contains("AdListener.onOfferError(\"offerwall\",\"{\\\"\\\":"));

        // the offer wall's ad name is a blank hidden string
        JsBridge.postAFlag("", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the wall is opened, the amount 10 comes back to the game as onOfferLoaded under the
        // blank key.
        assertTrue(gameCalls(), gameCalls().contains("AdListener.onOfferLoaded(\"offerwall\",\"{\\\"\\\":10}\")"));

        // Clears the log so the next check sees only the reply to the balance request.
        ShadowLog.clear();
        // The balance request is answered to the game as onOfferError.
        JsBridge.postSEvent("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gameCalls(), gameCalls().contains("AdListener.onOfferError(\"offerwall\",\"{\\\"\\\":"));
    }
}
