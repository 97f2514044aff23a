package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManager2Test {

    private static void toBackground(ActivityController<GameActivity> game) {
        // Pause and stop put the app in the background; idling 1 s runs the tasks that going to
        // the background posts.
        game.pause().stop();
        MaxStart.idleFor(1000);
    }

    // Back in the foreground, the app shows the MAX app-open ad loaded on an earlier foreground (the first
    // one comes before the SDK is up), and loads the next one once it is closed.
    @Test
    public void foregroundShowsTheMaxAppOpenAd() {
        ActivityController<GameActivity> game = MaxStart.start();
        toBackground(game);
        // This first return only loads the ad, since on the first foreground the SDK was not up
        // yet.
        game.restart().resume();
        MaxStart.idle();
        toBackground(game);

        // Clears the log so only the second return's events count.
        ShadowLog.clear();
        game.restart().resume();
        MaxStart.idle();
        // Exactly one MAX event is reported on this return.
        assertEquals(1, MaxStart.maxEvents());
        // Ready again: the next ad loaded after the shown one closed.
        assertTrue(AppOpenAdManager2.getInstance().isAdReady());
    }

    // The game's native ad call (ads.AdManager.showNativeAd) shows the native ad as the foreground does: with no native ad listed
    // (hidden ad-type names) it falls to the app-open ad, and no rewarded video is shown.
    @Test
    public void gameNativeAdCallShowsTheAppOpenAdNotARewardedVideo() {
        ActivityController<GameActivity> game = MaxStart.start();
        toBackground(game);
        game.restart().resume();
        MaxStart.idle();

        ShadowLog.clear();
        // Called directly with a placement name, as the game's native ad call does.
        ads.AdManager.showNativeAd(game.get(), "native-slot");
        MaxStart.idle();
        assertEquals(1, MaxStart.maxEvents());
        // The rewarded manager's placement must not have been set to this slot.
        assertNotEquals("native-slot", RewardedAdManager.placement);
    }
}
