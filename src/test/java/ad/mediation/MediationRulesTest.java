package ad.mediation;

import static ad.mediation.MediationJobsTest.gameCalls;
import static ad.mediation.MediationJobsTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ads.JsBridge;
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
        MediationJobsTest.startGame();
    }

    @Test
    public void rewardedRequestWithNoVideoReadyShowsAnInterstitialThatStillRewards() {
        JsBridge.postNEvent("first");
        JsBridge.postNEvent("second"); // the only video is taken by the first request
        idle();
        List<String> calls = gameCalls();
        assertTrue(calls.toString(), calls.contains("AdListener.onAdClosed(\"interstitial\",\"second\");"));
        assertTrue(calls.contains("AdListener.onAdRewarded(\"rewarded\",\"second\");"));
    }

    @Test
    public void interstitialRequestWithNothingReadyTellsTheGameItFailed() {
        JsBridge.showInterstitialAd("first");
        JsBridge.showInterstitialAd("second");
        idle();
        assertTrue(gameCalls().toString(), gameCalls().contains("AdListener.onAdFailedToShow(\"interstitial\",\"second\");"));
    }

    @Test
    public void interstitialRequestWithinTheMinimumIntervalIsSkipped() {
        JsBridge.showInterstitialAd("first");
        idle();
        assertTrue(gameCalls().contains("AdListener.onAdClosed(\"interstitial\",\"first\");"));
        pushClientRatio(60); // seconds between two interstitials
        try {
            JsBridge.showInterstitialAd("second");
            idle();
            for (String call : gameCalls()) {
                assertFalse(call, call.contains("\"second\""));
            }
        } finally {
            pushClientRatio(0);
        }
    }

    // The game server's login reply, as SessionManager hands it on.
    private static void pushClientRatio(int seconds) {
        String reply = "{\"code\":0,\"data\":{\"sdkInfo\":{\"version\":\"1\",\"client\":{\"ratio\":" + seconds + "}}}}";
        RemoteConfigManager.getInstance().onConfigLoaded(SdkInitializer.getGson().fromJson(reply, SdkAuthResult.class));
    }
}
