package ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.core.PricedAdListener;
import alnevel.AdsSdk;
import app.game.GameActivity;

// The rewarded waterfall's rules around the Bigo video it shows.
@RunWith(RobolectricTestRunner.class)
public class WaterfallManagerTest {
    /**
     * Callback names from the rewarded listener in arrival order; the ordered assertions below
     * depend on it.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void startBigo() {
        Application app = RuntimeEnvironment.getApplication();
        // the Bigo network check asks Android for the connectivity service by a blank hidden name: the host answers it
        ShadowContextImpl host = Shadow.extract(app.getBaseContext());
        host.setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // the Bigo app id and slots sit in the settings under blank hidden keys
        AdsSdk.initialize(app, Collections.singletonMap("", "bigo"), false);
        // Runs the work the start posted, so the Bigo SDK is up and its preloads have landed
        // before any readiness check.
        shadowOf(Looper.getMainLooper()).idle();
        // The proxy writes down each callback's method name and nothing else.
        AdsSdk.setRewardedListener((PricedAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PricedAdListener.class}, (proxy, method, args) -> events.add(method.getName())));
    }

    @Test
    public void aShownAdIsNotOfferedAgainBeforeItsReloadLands() throws Exception {
        // the loop's entries name their network by a blank hidden key and value
        AdsSdk.reportOfferwall(new JSONArray("[{\"\":\"\"}]"));
        assertTrue(AdsSdk.hasRewardedVideo("bigo"));
        AdsSdk.showRewardedVideo(activity, "first");
        // runOneTask runs only the show's posted task and not the reload behind it, so the spent
        // state can be seen in between.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Arrays.asList("onAdShown", "onRewarded", "onAdClosed"), events);
        assertFalse("the shown video is spent", AdsSdk.hasRewardedVideo("bigo"));
        // A full idle lets the reload land, after which the video is offered again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsSdk.hasRewardedVideo("bigo"));

        // The interstitial loop keeps the same rule: spent after its show, ready again only once
        // its reload has landed.
        assertTrue(AdsSdk.isInterstitialReady("bigo"));
        AdsSdk.loadInterstitialWithActivity(activity, "second");
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse("the shown interstitial is spent", AdsSdk.isInterstitialReady("bigo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsSdk.isInterstitialReady("bigo"));
    }

    @Test
    public void aListWithoutBigoEntriesFallsBackToTheBigoVideo() throws Exception {
        // an entry of another network (the entry's key is a blank hidden string, its value the network)
        AdsSdk.loadRewardedVideo(new JSONArray("[{\"\":\"max\"}]"));
        // Even with no usable entry in the list, a Bigo video is still reported available.
        assertTrue(AdsSdk.hasRewardedVideo("bigo"));
        AdsSdk.showRewardedVideo(activity, "fallback");
        shadowOf(Looper.getMainLooper()).runOneTask();
        // the list stays empty (loadFromJson keeps only entries that name a hidden network), so the show falls to
        // ads6's Bigo video, whose events reach this waterfall's listener only through a listed NetworkAdapter
        assertFalse("the shown video is spent", AdsSdk.hasRewardedVideo("bigo"));
        // Without this idle, the reload would still be queued when the next test starts.
        shadowOf(Looper.getMainLooper()).idle(); // the reload lands before the next test
        AdsSdk.loadRewardedVideo(null);
    }
}
