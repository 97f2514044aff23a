package ads6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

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

import ads.core.AdCallbacks;
import ads.core.InterstitialAdListener;
import ads.core.PricedAdListener;
import ads.mediation.AdListener;
import ads.splash.SplashAd2;
import alnevel.AdsSdk;
import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class BigoAdsTest {
    /**
     * One list shared by every recorder in the test, so assertions check the order across listener
     * types too.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    // A listener of these types that writes down the name of each callback it gets.
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<?>... types) {
        // One proxy may implement several listener types. It returns null for every call, so it
        // fits only callbacks that return void or an object.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), types, (proxy, method, args) -> {
            events.add(method.getName());
            return null;
        });
    }

    private static void idle() {
        // Runs the main looper's queued tasks so posted loads, shows and callbacks finish before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startGame() {
        Application app = RuntimeEnvironment.getApplication();
        // the Bigo network check asks Android for the connectivity service by a blank hidden name: the host answers it
        ShadowContextImpl host = Shadow.extract(app.getBaseContext());
        host.setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE));
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    // Jobs 1 and 2: the ads start brings up the Bigo SDK, which preloads a rewarded video and an interstitial; the
    // rewarded waterfall and the interstitial loop show them, and their reward and close come back.
    @Test
    public void bigoAdsPreloadAndShowThroughTheWaterfallAndTheLoop() throws Exception {
        // the Bigo app id and slots sit in the settings under blank hidden keys: hand them to the ads start's entry
        AdsSdk.initialize(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "bigo"), false);
        // the loop's entries name their network by a blank hidden key and value
        AdsSdk.reportOfferwall(new JSONArray("[{\"\":\"\"}]"));
        idle();
        // The listeners are set only after the preload idle, so the recorded list starts with the
        // rewarded show.
        AdsSdk.setRewardedListener(recorder(PricedAdListener.class));
        AdsSdk.setInterstitialListener(recorder(InterstitialAdListener.class));
        assertTrue(AdsSdk.hasRewardedVideo("bigo"));
        assertTrue(AdsSdk.isInterstitialReady("bigo"));

        AdsSdk.showRewardedVideo(activity, "level_end");
        idle();
        AdsSdk.loadInterstitialWithActivity(activity, "pause");
        idle();
        // The rewarded callbacks finish before any of the interstitial's, because each show is
        // idled through before the next call.
        assertEquals(Arrays.asList("onAdShown", "onRewarded", "onAdClosed", "onAdLoaded", "onAdShown", "onAdClosed"), events);
    }

    // The Bigo splash loads once the SDK is up and shows in the game's container until it finishes.
    @Test
    public void bigoSplashLoadsShowsAndFinishes() {
        AdsSdk.initialize(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "bigo"), false);
        // ads3.CacheManager reads an entry's id, price and network under one blank hidden key, so no entry passes its
        // price parse: the splash is made here as it makes one, with the game's content view as container
        FrameLayout container = activity.findViewById(android.R.id.content);
        SplashAd2 splash = new SplashAd2(activity, "", "bigo", "splash-slot", 1.0, container);
        splash.setListener(this.<AdListener>recorder(AdListener.class));
        splash.setLoadCallback(this.<AdCallbacks>recorder(AdCallbacks.class));
        idle();
        // This first result is not checked; the assertion waits for another idle, so any work this
        // call posts has run.
        splash.isAvailable();
        idle();
        assertTrue(splash.isAvailable());
        int views = container.getChildCount();
        splash.show();
        // Showing adds exactly one view to the container; its removal after finishing is checked
        // at the end.
        assertEquals(views + 1, container.getChildCount());
        idle();
        // The second onLoaded comes after onAdFinished, so a finished splash loads again.
        assertEquals(Arrays.asList("onLoaded", "onAdImpression", "onAdFinished", "onLoaded"), events);
        assertEquals("the finished splash left the container", views, container.getChildCount());
    }
}
