package ad.mediation;

import static ad.mediation.MediationJobsTest.idle;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.JsBridge;
import ads2.InterstitialAdManager2;
import ads2.RewardedAdManager;
import app.ad.model.SdkAuthResult;
import app.config.RemoteConfigManager;
import com.unity3d.sdk.core.SdkInitializer;

/**
 * The fallbacks and the throttle that the rewarded and interstitial shows rest on, from the game's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationRulesTest {

    @Before
    public void setUp() {
        // Each test starts from the game as MediationJobsTest builds it.
        MediationJobsTest.startGame();
    }

    // The game is told of neither show: AdManager2.preloadAd names the ad types by hidden strings (lines 126, 135), so
    // no listed default hands ad.mediation.AdManager the listeners that would tell it.
    @Test
    public void rewardedRequestWithNoVideoReadyShowsAnInterstitial() {
        JsBridge.postNEvent("video-first");
        JsBridge.postNEvent("video-second"); // the only video is taken by the first request
        idle();
        assertEquals("video-first", RewardedAdManager.placement);
        // The second request fell back to an interstitial under its own placement.
        assertEquals("video-second", InterstitialAdManager2.lastShownPlacement);
    }

    @Test
    public void interstitialRequestWithinTheMinimumIntervalIsSkipped() {
        JsBridge.showInterstitialAd("throttle-first");
        idle();
        assertEquals("throttle-first", InterstitialAdManager2.lastShownPlacement);
        pushClientRatio(60); // seconds between two interstitials
        try {
            JsBridge.showInterstitialAd("throttle-second");
            idle();
            // Still the first placement: the second request came within 60 s and was skipped.
            assertEquals("throttle-first", InterstitialAdManager2.lastShownPlacement);
        } finally {
            // Reset in finally, so a failed assertion doesn't leave the 60 s interval in place.
            pushClientRatio(0);
        }
    }

    // The game server's login reply, as SessionManager hands it on.
    private static void pushClientRatio(int seconds) {
        // Code 0 plus the client ratio in seconds, e.g. 60 gives ..."client":{"ratio":60}}}}.
        String reply = "{\"code\":0,\"data\":{\"sdkInfo\":{\"version\":\"1\",\"client\":{\"ratio\":" + seconds + "}}}}";
        RemoteConfigManager.getInstance().onConfigLoaded(SdkInitializer.getGson().fromJson(reply, SdkAuthResult.class));
    }
}
