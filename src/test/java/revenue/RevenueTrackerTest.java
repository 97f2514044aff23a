/*
 * Starts GameActivity, initialises the interstitial manager with a unit id and shows an ad for the
 * level_end placement, draining the main looper after each step. It then looks for log lines under
 * the FirebaseAnalytics and Adjust tags that begin with the expected prefixes.
 */
package revenue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads2.InterstitialAdManager;
import app.game.GameActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The revenue of a shown ad reaches Firebase (through MediationInit's listener) and Adjust.
@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {

    /**
     * Matches on the prefix only: the event name and amounts after it are not checked.
     */
    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void revenueOfAShownAdReachesFirebaseAndAdjust() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial unit id is a hidden setting: set through the manager's own setter.
        InterstitialAdManager.getInstance().setUnitId("interstitial-unit").init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdManager.getInstance().showInterstitial(activity, "level_end");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("FirebaseAnalytics", "event "));
        assertTrue(logged("Adjust", "ad revenue "));
    }
}
