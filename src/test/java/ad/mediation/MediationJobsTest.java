package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.JsBridge;
import ads2.AppOpenAdManager2;
import app.MediationInit;
import app.game.GameActivity;

/**
 * The mediation jobs from the app's start: Robolectric creates WebViewApp and GameActivity from the manifest, the
 * game's script reports itself ready, then each test makes the game's call and reads what reaches the game (the
 * Cocos stand-in logs each call into the game's script).
 */
@RunWith(RobolectricTestRunner.class)
public class MediationJobsTest {

    /**
     * Rebuilt before each test by setUp.
     */
    private ActivityController<GameActivity> game;

    @Before
    public void setUp() {
        game = startGame();
    }

    static ActivityController<GameActivity> startGame() {
        // The settings are stored under blank hidden keys (none is read), so app.ads.AdManager.initialize stops
        // before handing them on: give the MAX unit ids and the default adapters to the entries it would call.
        MediationInit.setAdUnitIds(RuntimeEnvironment.getApplication(), "rewarded-unit", "inter-unit", "banner-unit",
                "open-unit", null, null);
        AdMediationManager.getInstance().initializeAdapters(null);
        // setup() runs create, start, postCreate, resume and visible, so the game is in the
        // foreground before JsBridge.init.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        JsBridge.init();
        // Runs what the start and init posted before a test makes its call.
        idle();
        return game;
    }

    static void idle() {
        // Runs only the tasks due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> gameCalls() {
        List<String> calls = new ArrayList<>();
        // Each message is one script line as sent, e.g. AdListener.onAdDisplayed("banner","");.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void bannerShowsAndHidesAndAppOpenShowsOnReturningToTheForeground() {
        JsBridge.postEIndex(0);
        idle();
        // The banner is a PopupWindow, so the latest one the application opened is the banner.
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        assertTrue(gameCalls().contains("AdListener.onAdDisplayed(\"banner\",\"\");"));
        JsBridge.postTEvent();
        idle();
        // The same window object, now closed by postTEvent.
        assertFalse(banner.isShowing());

        returnToForeground(); // loads the app-open ad when it isn't yet
        // The game is resumed and idled so the first return's load finishes before the second
        // return, which shows the ad.
        game.resume();
        idle();
        assertTrue(AppOpenAdManager2.getInstance().isAdReady());
        returnToForeground();
        assertFalse("the loaded app-open ad was shown", AppOpenAdManager2.getInstance().isAdReady());
    }

    private void returnToForeground() {
        // restart runs onRestart and onStart only; resuming is left to the caller.
        game.pause().stop();
        // One second in the background, so tasks delayed by pause or stop run before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.restart();
    }

    @Test
    public void remoteConfigShowsTheHigherPricedReadyVideoAndReportsTheBid() {
        // the bidding network's ids sit in the settings under blank hidden keys
        Map<String, String> settings = Collections.singletonMap("", "bid-unit");
        // The ads3 manager and the adapters get the same map, so both see the bidding network's
        // unit.
        ads3.AdManager.getInstance().configure(settings);
        AdMediationManager.getInstance().initializeAdapters(settings);
        // the pushed config reaches this list through applyVideoConfig, whose keys are blank hidden strings (as are
        // an entry's): the list names one more MAX entry
        AdMediationManager.getInstance().setRewardedVideoConfig(new JSONArray(Collections.singletonList(
                Collections.singletonMap("", "max"))));
        idle();
        JsBridge.postNEvent("shop");
        idle();
        // the MAX video (2.0 per mille) outbid the bidding network's ad, which is told so; the game is not told of the
        // reward (AdManager2.preloadAd names the rewarded type by a hidden string, see ads2.RewardedAdManagerTest)
        assertEquals("shop", ads2.RewardedAdManager.placement);
        List<ShadowLog.LogItem> bids = ShadowLog.getLogsForTag("NetworkAdapter");
        // Only the last line under the tag is compared: it reports this show's outcome.
        assertEquals("bid lost to AppLovin at 2.0 (102)", bids.get(bids.size() - 1).msg);
    }

    @Test
    public void cappedInterstitialsRotateToTheNextNetwork() throws Exception {
        // the interstitial list that applyRewardConfig hands on (its keys and an entry's are blank hidden strings):
        // two networks of one impression each, the value naming the network and its caps
        AdMediationManager.getInstance().setInterstitialConfig(new JSONArray("[{\"\":\"1\"},{\"\":\"1.0\"}]"));
        // Two shows with one impression allowed per network, so the second show has to move on.
        for (String placement : new String[]{"first", "second"}) {
            JsBridge.showInterstitialAd(placement);
            idle();
        }
        for (String network : new String[]{"1", "1.0"}) {
            // A new adapter still reports the cap reached, so the shown count lives outside the
            // instance, per network.
            adapters.NetworkInterstitial shown = new adapters.NetworkInterstitial(RuntimeEnvironment.getApplication(), network);
            shown.setMaxLoops(1);
            assertTrue(network + " shown once", shown.isMaxReached());
        }
    }
}
