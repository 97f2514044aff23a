/*
 * Static entry point that forwards each call to a manager object fetched through getInstance().
 * initialize prepares AppContext and three managers, then the interstitial manager when a map is
 * given. Rewarded-video calls go to WaterfallManager. Interstitial readiness, showing, the
 * listener and ad parsing go to LoopAdManager. Placement configuration and display go to
 * AdManagerStub, and showOfferwall goes to AdManager.
 */
package alnevel;

import ads3.AdManager;
import ads3.AdManagerStub;
import ads3.LoopAdManager;
import ads3.WaterfallManager;
import ads.callback.StringCallback;
import ads.core.InterstitialAdListener;
import ads.core.PricedAdListener;
import ads6.InterstitialAdManager;
import codec.StringDecoder;
import app.AppContext;
import app.analytics.DebugLog;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AdsSdk {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public static void init(Activity activity) {
    }

    /**
     * Runs AppContext.init first, then the WaterfallManager, LoopAdManager and AdManagerStub init
     * calls. InterstitialAdManager is set up only for a non-null map; a null map skips it and the
     * log line.
     */
    public static void initialize(Application application, Map<String, String> map, boolean debug) {
        AppContext.init(application, debug);
        WaterfallManager.getInstance().init();
        LoopAdManager.getInstance().init();
        AdManagerStub.getInstance().init();
        if (map != null) {
            // Three values are read under decoded keys; a key missing from the map passes null to
            // InterstitialAdManager.initialize.
            String firstValue = map.get(StringDecoder.decode(new byte[]{}, ""));
            String secondValue = map.get(StringDecoder.decode(new byte[]{}, ""));
            String thirdValue = map.get(StringDecoder.decode(new byte[]{}, ""));
            InterstitialAdManager.getInstance().initialize(application, firstValue, secondValue, thirdValue);
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + firstValue);
        }
    }

    /**
     * Hands the JSON array to AdManagerStub.updateConfig.
     */
    public static void loadBanner(JSONArray jsonArray) {
        AdManagerStub.getInstance().updateConfig(jsonArray);
    }

    /**
     * Answered by WaterfallManager for the given string.
     */
    public static boolean hasRewardedVideo(String str) {
        return WaterfallManager.getInstance().hasRewardedVideo(str);
    }

    /**
     * Passes position and size unchanged to AdManagerStub.loadWithOptions.
     */
    public static void showBanner(Activity activity, String str, int x, int y, int width, int height) {
        AdManagerStub.getInstance().loadWithOptions(activity, str, x, y, width, height);
    }

    /**
     * Takes the same arguments as showBanner but routes them to preloadWithOptions.
     */
    public static void showNativeBanner(Activity activity, String str, int x, int y, int width, int height) {
        AdManagerStub.getInstance().preloadWithOptions(activity, str, x, y, width, height);
    }

    /**
     * Reports the string to AdManagerStub.onPlacementFailed.
     */
    public static void pauseInterstitial(String str) {
        AdManagerStub.getInstance().onPlacementFailed(str);
    }

    /**
     * Delegates the readiness check to LoopAdManager.isAnyReady.
     */
    public static boolean isInterstitialReady(String str) {
        return LoopAdManager.getInstance().isAnyReady(str);
    }

    /**
     * Passes the Activity and string to LoopAdManager.showAd.
     */
    public static void loadInterstitialWithActivity(Activity activity, String str) {
        LoopAdManager.getInstance().showAd(activity, str);
    }

    /**
     * Hands the JSON array to AdManagerStub.applyConfig.
     */
    public static void loadInterstitial(JSONArray jsonArray) {
        AdManagerStub.getInstance().applyConfig(jsonArray);
    }

    /**
     * Reports the string to AdManagerStub.onPlacementClicked.
     */
    public static void showInterstitial(String str) {
        AdManagerStub.getInstance().onPlacementClicked(str);
    }

    /**
     * Shows through AdManager, not the other three managers.
     */
    public static void showOfferwall(Activity activity, String str) {
        AdManager.getInstance().show(activity, str);
    }

    public static void setInterstitialListener(InterstitialAdListener interstitialAdListener) {
        LoopAdManager.getInstance().setListener(interstitialAdListener);
    }

    /**
     * Passes the JSON array to LoopAdManager.parseAds.
     */
    public static void reportOfferwall(JSONArray jsonArray) {
        LoopAdManager.getInstance().parseAds(jsonArray);
    }

    /**
     * Shows through WaterfallManager, the same manager that answers hasRewardedVideo.
     */
    public static void showRewardedVideo(Activity activity, String str) {
        WaterfallManager.getInstance().show(activity, str);
    }

    /**
     * Passes the JSON array to WaterfallManager.loadFromJson.
     */
    public static void loadRewardedVideo(JSONArray jsonArray) {
        WaterfallManager.getInstance().loadFromJson(jsonArray);
    }

    public static void setRewardedListener(PricedAdListener pricedAdListener) {
        WaterfallManager.getInstance().setListener(pricedAdListener);
    }

    @Deprecated
    public static void reportEvents(List<Map<String, Object>> list) {
        // Map-based counterpart of loadRewardedVideo, forwarding the list to
        // WaterfallManager.loadFromMaps.
        WaterfallManager.getInstance().loadFromMaps(list);
    }

    public static void setBannerListener(StringCallback stringCallback) {
        AdManagerStub.getInstance().setListener(stringCallback);
    }

    /**
     * Reports the string to AdManagerStub.onPlacementShown.
     */
    public static void hideBanner(String str) {
        AdManagerStub.getInstance().onPlacementShown(str);
    }

    /**
     * Reports the string to AdManagerStub.onPlacementHidden.
     */
    public static void destroyBanner(String str) {
        AdManagerStub.getInstance().onPlacementHidden(str);
    }

    /**
     * Like showBanner, but adds the animated flag and calls showWithOptions.
     */
    public static void showBannerWithAnimation(Activity activity, String str, int x, int y, int width, int height, boolean animated) {
        AdManagerStub.getInstance().showWithOptions(activity, str, x, y, width, height, animated);
    }
}
