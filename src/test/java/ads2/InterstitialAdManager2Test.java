package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManager2Test {

    // The game's call shows the loaded MAX interstitial, which reports its revenue and loads again; the extra
    // interstitial and the extra rewarded (the second MAX set) show and reload the same way. The game is not told that
    // it closed: AdManager2.preloadAd names the interstitial type by a hidden string (line 126), so no VideoNetworkAd
    // hands ad.mediation.AdManager its listener, and InterstitialListenerBridge drops the close.
    @Test
    public void maxInterstitialsShowCloseAndLoadAgain() {
        Activity activity = MaxStart.start().get();
        JsBridge.init();
        MaxStart.idle();

        ShadowLog.clear();
        // The game's show call for the "menu" placement.
        JsBridge.showInterstitialAd("menu");
        MaxStart.idle();
        // Each shown ad logs one Adjust revenue line.
        assertEquals(1, MaxStart.logs("Adjust", "ad revenue"));
        // One interstitial show reports three MAX events.
        assertEquals(3, MaxStart.maxEvents());
        assertEquals("menu", InterstitialAdManager2.lastShownPlacement);
        // Available again: the closed interstitial has loaded its next ad.
        assertTrue(InterstitialAdManager2.getInstance().isInterstitialAvailable("menu"));

        // The game reaches the second set only through AdManager2's waterfall, whose ad-type names are hidden.
        InterstitialAdManager.getInstance().showInterstitial(activity, "shop");
        RewardedAdManager2.getInstance().showRewardedVideo(activity, "bonus");
        MaxStart.idle();
        // Two more shows bring the revenue lines to 3 in total.
        assertEquals(3, MaxStart.logs("Adjust", "ad revenue"));
        // The extra interstitial adds 3 events as before; the rewarded adds 4, its reward being
        // the extra one.
        assertEquals(3 + 3 + 4, MaxStart.maxEvents());
        assertEquals("shop", InterstitialAdManager.lastShownPlacement);
        assertEquals("bonus", RewardedAdManager2.placement);
        assertTrue(InterstitialAdManager.getInstance().isReady("shop"));
        assertTrue(RewardedAdManager2.getInstance().hasRewardedVideo("bonus"));
    }
}
