/*
 * Checks that one MaxStart.start() call, with no activity built and no looper idled, leaves the
 * AppLovin SDK initialised for the Robolectric application and all four MAX managers ready for the
 * "start" placement.
 */
package app;

import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads2.InterstitialAdManager;
import ads2.InterstitialAdManager2;
import ads2.MaxStart;
import ads2.RewardedAdManager;
import ads2.RewardedAdManager2;

@RunWith(RobolectricTestRunner.class)
public class MediationInitTest {

    // The game activity's start initialises AppLovin and loads the MAX managers of both sets.
    @Test
    public void gameStartInitialisesAppLovinAndLoadsTheMaxManagers() {
        MaxStart.start();

        // The readiness checks follow at once, so each load must report ready by the time start()
        // returns.
        assertTrue(AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).isInitialized());
        assertTrue(RewardedAdManager.getInstance().hasRewardedVideo("start"));
        assertTrue(InterstitialAdManager2.getInstance().isInterstitialAvailable("start"));
        assertTrue(RewardedAdManager2.getInstance().hasRewardedVideo("start"));
        assertTrue(InterstitialAdManager.getInstance().isReady("start"));
    }
}
