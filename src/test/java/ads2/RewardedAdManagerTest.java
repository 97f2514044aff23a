package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {

    // The game's show call shows the loaded MAX rewarded ad, the revenue goes to Adjust and its JSON
    // (AdAnalytics -> MediationInit.forwardEvent) reaches revenue tracking; closed, it loads again. The game is not
    // told: AdManager2.preloadAd names the rewarded type by a hidden string (line 135), so no RewardedNetworkAd hands
    // ad.mediation.AdManager its listener, and ShowEventForwarder drops the reward and the close.
    @Test
    public void gameShowsTheMaxRewardedAndItsRevenueReachesAnalytics() {
        MaxStart.start();
        JsBridge.init();
        MaxStart.idle();
        // A rewarded ad has already loaded at start.
        assertTrue(RewardedAdManager.getInstance().hasRewardedVideo("level-end"));

        ShadowLog.clear();
        JsBridge.postNEvent("level-end");
        MaxStart.idle();

        assertEquals(1, MaxStart.logs("Adjust", "ad revenue"));
        // The revenue value appears in the Adjust log line with a space on each side.
        assertEquals(1, MaxStart.logs("Adjust", " " + MaxAd.REVENUE + " "));
        // The revenue JSON reaches Firebase Analytics as at least one event.
        assertTrue(MaxStart.logs("FirebaseAnalytics", "event") > 0);
        // displayed, revenue paid, rewarded, hidden
        assertEquals(4, MaxStart.maxEvents());
        assertEquals("level-end", RewardedAdManager.placement);
        // Loaded again after it closed.
        assertTrue(RewardedAdManager.getInstance().hasRewardedVideo("level-end"));
    }

    // A failed load is retried after 1 s, and a load resets the backoff, so the next failure waits 1 s again.
    @Test
    public void loadFailureRetriesAfterOneSecondAndALoadResetsTheBackoff() {
        MaxStart.start();
        RewardedAdManager manager = RewardedAdManager.getInstance();
        // The failure is driven directly through a new listener on the manager's instance.
        RewardedInterstitialAdListener listener = new RewardedInterstitialAdListener(manager);

        listener.onAdLoadFailed("rewarded-unit", new MaxError(204, "no fill"));
        // No ad has loaded after the failure, so the network name stays null.
        assertNull(manager.getNetworkName());
        // 999 ms in, the retry has not run yet; one more ms reaches the 1 s delay.
        MaxStart.idleFor(999);
        assertNull(manager.getNetworkName());
        MaxStart.idleFor(1);
        // The retried load succeeded and reports its network's name.
        assertEquals(MaxAd.NETWORK_NAME, manager.getNetworkName());

        // The load reset the backoff, so this failure also retries after 1 s rather than longer.
        listener.onAdLoadFailed("rewarded-unit", new MaxError(204, "no fill"));
        MaxStart.idleFor(1000);
        assertEquals(MaxAd.NETWORK_NAME, manager.getNetworkName());
    }
}
