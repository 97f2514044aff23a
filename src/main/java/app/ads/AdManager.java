/*
 * Routes the host app's ad calls to several managers: AdManager2 for interstitial, rewarded,
 * native and banner display, Bridge for unit and listener calls, ad.mediation.AdManager for config
 * strings and logging, AdsSdk for banner and interstitial calls, and OfferWallManager and
 * ExchangeManager for offer-wall state. initialize reads the stored settings map, hands consent to
 * MediationInit, then initSdks feeds the same map to each manager. startSdks later attaches those
 * managers to an activity and its root container. Every AdsSdk call, and the AdBuffer,
 * CacheManager and ads3 setup, runs only while UnitySdkCore.isPrimarySet() is true; otherwise the
 * call does nothing.
 */
package app.ads;

import ads.callback.StringCallback;
import ads.settings.SettingsManager;
import ads3.AdBuffer;
import ads3.CacheManager;
import alnevel.AdsSdk;
import app.MediationInit;
import app.bridge.Bridge;
import app.bridge.EventListener;
import app.exchange.ExchangeManager;
import ad.mediation.AdManager2;
import ad.mediation.AdMediationManager;
import ad.mediation.AnalyticsTracker;
import ad.mediation.DayMilestoneTracker;
import codec.StringDecoder;
import offerwall.OfferRewardListener;
import offerwall.OfferWallListener;
import offerwall.OfferWallManager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.gold.GoldSourceVersionF;

import consent.OptionalModule;
import ads2.AdEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton facade that initializes the ad SDKs and forwards ad calls to them.
 */
public class AdManager {

    /**
     * Tag for the error logged when no settings are stored; its text comes from StringDecoder when
     * the class loads.
     */
    private static String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    private boolean isInitialized = false;
    /**
     * Created when the class loads, so getInstance needs no locking and returns this same object
     * on every call.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private AdManager() {
        // Singleton constructor
    }

    /**
     * Parse JSON string to Map
     * @param settingsJson JSON string containing settings
     * @return Map of settings or null if the input is empty or parsing fails
     */
    static Map<String, String> parseJsonMap(String settingsJson) {
        // Null or empty input returns null rather than an empty map, so callers must null-check
        // the result.
        if (TextUtils.isEmpty(settingsJson)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(settingsJson);
            Map<String, String> resultMap = new java.util.HashMap<>();
            // Only top-level keys are read. getString turns numbers and booleans into their text,
            // and a nested object or array comes back as its JSON text.
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    // A key taken from keys() is always present, so has() is true here and the
                    // empty fallback is not reached.
                    String value = jsonObject.has(key) ? jsonObject.getString(key) : "";
                    // Entries are left out when their value equals the string StringDecoder.decode
                    // returns here, and also when their key is empty.
                    if (!TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        resultMap.put(key, value);
                    }
                }
            }
            return resultMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Initialize all ad SDKs with provided settings
     * @param app Application context
     * @param params Configuration parameters
     */
    private void initSdks(Application app, Map<String, String> params) {
        // The day and analytics trackers and the mediation adapters are set up first, the gated
        // SDKs next, and OfferWallManager last whatever the primary flag is.
        DayMilestoneTracker.getInstance().init();
        AnalyticsTracker.getInstance().init();
        AdMediationManager.getInstance().initializeAdapters(params);

        // The later show, hide and listener calls check this same flag, so they stay no-ops
        // whenever it is false.
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            // The third argument is AppContextHolder.isDayChanged(), the value AppUtils.isTestMode
            // also returns.
            AdsSdk.initialize(app, params, com.unity3d.sdk.core.AppContextHolder.isDayChanged());
            AdBuffer.getInstance().applyParams(params);
            CacheManager.getInstance().setConfig(params);
            ads3.AdManager.getInstance().configure(params);
        }

        OfferWallManager.getInstance().initialize(app, params);
    }

    /**
     * Get singleton instance of AdManager
     * @return AdManager instance
     */
    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Start the ad SDKs with activity and container
     * @param activity Current activity
     * @param container Root view container
     */
    public void startSdks(Activity activity, ViewGroup container) {
        AdManager2.getInstance().initAds(activity, container);

        // Attaches the SDKs configured in initSdks to this activity and container, behind the same
        // primary-flag gate.
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.init(activity);
            CacheManager.getInstance().setContainer(activity, container);
        }

        // The session and day-event checks run again on every startSdks call.
        DayMilestoneTracker.getInstance().onSession();
        AnalyticsTracker.getInstance().checkDayEvents();
        OfferWallManager.getInstance().showInView(activity, container);
    }

    /**
     * Each setter below passes its argument unchanged to one Bridge or AdManager2 method, and what
     * it affects is decided by that method. For example, addRewardedListener registers through
     * setBannerListener and addBannerListener through setInterstitialAdListener.
     */
    public void setBannerPlacement(String placementId) {
        Bridge.getInstance().startUnit(placementId);
    }

    public void setInterstitialPlacement(String placementId) {
        Bridge.getInstance().destroyUnit(placementId);
    }

    public boolean isInterstitialReady(String placementId) {
        return AdManager2.getInstance().isInterstitialAvailable(placementId);
    }

    public void addRewardedListener(AdEventListener listener) {
        AdManager2.getInstance().setBannerListener(listener);
    }

    public void addBannerListener(AdEventListener listener) {
        AdManager2.getInstance().setInterstitialAdListener(listener);
    }

    public void addNativeListener(AdEventListener listener) {
        AdManager2.getInstance().setRewardedAdListener(listener);
    }

    /**
     * The six apply*Config methods pass the raw string unchanged to the matching
     * ad.mediation.AdManager method, with no parsing or null check here.
     */
    public void applyMediationConfig(String config) {
        ad.mediation.AdManager.getInstance().applyMediationConfig(config);
    }

    public void applyInterstitialConfig(String config) {
        ad.mediation.AdManager.getInstance().applyInterstitialConfig(config);
    }

    public void applyWaterfallConfig(String config) {
        ad.mediation.AdManager.getInstance().applyWaterfallConfig(config);
    }

    public void applyNetworkConfig(String config) {
        ad.mediation.AdManager.getInstance().applyNetworkConfig(config);
    }

    public void applyVideoConfig(String config) {
        ad.mediation.AdManager.getInstance().applyVideoConfig(config);
    }

    public void applyRewardConfig(String config) {
        ad.mediation.AdManager.getInstance().applyRewardConfig(config);
    }

    /**
     * setAppKey goes through Bridge.stopUnit and setDeviceToken through Bridge.parseUnitConfig.
     */
    public void setAppKey(String appKey) {
        Bridge.getInstance().stopUnit(appKey);
    }

    public void setDeviceToken(String deviceToken) {
        Bridge.getInstance().parseUnitConfig(deviceToken);
    }

    /**
     * Logging is not gated by the primary flag, unlike the AdsSdk calls below.
     */
    public void logEvent(String eventName) {
        ad.mediation.AdManager.getInstance().logEvent(eventName);
    }

    public void logShowRequest(String placement) {
        ad.mediation.AdManager.getInstance().logShowRequest(placement);
    }

    /**
     * Its only effect is AdManager2.hideBanners.
     */
    public void preloadAds() {
        AdManager2.getInstance().hideBanners();
    }

    /**
     * The four track* methods hand their string to an AdsSdk call (destroyBanner,
     * pauseInterstitial, hideBanner, showInterstitial) and do nothing while the primary flag is
     * unset.
     */
    public void trackInstallEvent(String eventName) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.destroyBanner(eventName);
        }
    }

    public void trackAdClick(String event) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.pauseInterstitial(event);
        }
    }

    public void trackEvent(String event) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.hideBanner(event);
        }
    }

    public void trackRewardEvent(String event) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.showInterstitial(event);
        }
    }

    /**
     * Uses AppContextHolder's current activity. The five ints and the boolean reach
     * showBannerWithAnimation in the same order.
     */
    public void loadBanner(String placementId, int orientation, int width, int height, int gravity, boolean visible) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.showBannerWithAnimation(AppUtils.getCurrentActivity(), placementId, orientation, width, height, gravity, visible);
        }
    }

    public void showNativeBanner(String placementId, int screenWidth, int screenHeight,
                                int bannerWidth, int bannerHeight) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.showNativeBanner(AppUtils.getCurrentActivity(), placementId, screenWidth, screenHeight, bannerWidth, bannerHeight);
        }
    }

    public void showBanner(String placementId, int screenWidth, int screenHeight, int bannerWidth, int bannerHeight) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.showBanner(AppUtils.getCurrentActivity(), placementId, screenWidth, screenHeight, bannerWidth, bannerHeight);
        }
    }

    /**
     * A listener passed while the primary flag is false is dropped, not kept for later.
     */
    public void setAdListener(StringCallback listener) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.setBannerListener(listener);
        }
    }

    /**
     * Unlike setAdListener, this always registers, with no primary-flag check.
     */
    public void addEventListener(EventListener listener) {
        Bridge.getInstance().addListener(listener);
    }

    /**
     * Same call as showBanner, but with the caller's activity instead of the current one.
     */
    public void showBannerIn(Activity activity, String adId, int containerWidth, int containerHeight,
                            int parentWidth, int parentHeight) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.showBanner(activity, adId, containerWidth, containerHeight, parentWidth, parentHeight);
        }
    }

    /**
     * The offer-wall calls below reach OfferWallManager with no gate. setSegment refreshes the
     * balance for the id, and setDebugMode sets its loading state.
     */
    public void setOfferWallListener(OfferWallListener listener) {
        OfferWallManager.getInstance().setListener(listener);
    }

    public void setSegment(String adId) {
        OfferWallManager.getInstance().refreshBalance(adId);
    }

    public void setDebugMode(String adId, boolean enableDebug) {
        OfferWallManager.getInstance().setLoadingState(adId, enableDebug);
    }

    /**
     * Registers on ExchangeManager, not on OfferWallManager.
     */
    public void setUserListener(OfferRewardListener listener) {
        ExchangeManager.getInstance().setListener(listener);
    }

    /**
     * Initialize advertising SDKs from the stored settings
     * @param app Application context
     */
    public void initialize(Application app) {
        Map<String, String> configuration = SettingsManager.getInstance().getSettingsMap();

        // A null map means nothing is stored. No SDK is then initialized and only an error is
        // logged.
        if (configuration != null) {
            // This one flag decides both the consent passed at init and whether a ConsentListener
            // is registered.
            boolean hasConsentRequirement = com.unity3d.sdk.core.UnitySdkCore.isOreoAndOff();
            MediationInit.initWithConsent(app, configuration, hasConsentRequirement);

            if (com.unity3d.sdk.core.UnitySdkCore.isMaxMode()) {
                // In max mode the uid comes from StringDecoder.
                MediationInit.setUid(StringDecoder.decode(new byte[]{}, ""));
            }

            initSdks(app, configuration);

            // Re-apply consent whenever it changes
            if (hasConsentRequirement) {
                // Every initialize call with consent required adds one more listener, because none
                // is removed here.
                OptionalModule.getInstance().addConsentListener(new ConsentListener(this));
            }
        } else {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        // Runs whether or not settings were found. An exception from the online initialization is
        // printed and swallowed, so initialize still returns normally.
        try {
            if (com.unity3d.sdk.core.UnitySdkCore.isEnabledFlag()) {
                GoldSourceVersionF.getInstance().initializeForOnline(StringDecoder.decode(new byte[]{}, ""), com.unity3d.sdk.core.UnitySdkCore.getAuto());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInterstitialAd(Activity activity, String placementId) {
        AdManager2.getInstance().showInterstitial(activity, placementId);
    }

    /**
     * The overloads without an activity use AppContextHolder's current activity.
     * showRewardedVideo(String) and showRewardedAd(String) make the same call.
     */
    public void showInterstitialAd(String placementId) {
        AdManager2.getInstance().showInterstitial(AppUtils.getCurrentActivity(), placementId);
    }

    public void showRewardedAd(Activity activity, String placementId) {
        AdManager2.getInstance().showRewardedVideo(activity, placementId);
    }

    public void showRewardedVideo(String placementId) {
        AdManager2.getInstance().showRewardedVideo(AppUtils.getCurrentActivity(), placementId);
    }

    public void showRewardedAd(String placementId) {
        AdManager2.getInstance().showRewardedVideo(AppUtils.getCurrentActivity(), placementId);
    }

    public void showNativeAd(Activity activity, String placementId) {
        // AdManager2.showNativeAd takes no arguments, so neither the activity nor the placement
        // reaches it.
        AdManager2.getInstance().showNativeAd();
    }

    public void showNativeBannerAd(Activity activity, String placementId, int screenWidth, int screenHeight,
                                   int bannerWidth, int bannerHeight) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            AdsSdk.showNativeBanner(activity, placementId, screenWidth, screenHeight, bannerWidth, bannerHeight);
        }
    }

    public void showBannerAndHide(Activity activity, String adId, int containerWidth, int containerHeight,
                                  int parentWidth, int parentHeight, boolean enableHardwareAcceleration) {
        if (com.unity3d.sdk.core.UnitySdkCore.isPrimarySet()) {
            // The boolean fills the same argument slot that loadBanner fills with its visible
            // flag.
            AdsSdk.showBannerWithAnimation(activity, adId, containerWidth, containerHeight, parentWidth, parentHeight, enableHardwareAcceleration);
        }
    }

    public boolean hasRewardedVideo(String placementId) {
        return AdManager2.getInstance().hasRewardedVideo(placementId);
    }

    public void setOrientation(Activity activity, int orientation) {
        // setOrientation and setRewardLimit both call AdManager2.showBanner with their int as the
        // second argument; setRewardLimit uses the current activity.
        AdManager2.getInstance().showBanner(activity, orientation);
    }

    public void setRewardLimit(int rewardLimit) {
        AdManager2.getInstance().showBanner(AppUtils.getCurrentActivity(), rewardLimit);
    }

    public void showBridgeAd(Activity activity, String bannerProvider, int mode, int position, int width, int height) {
        // All six arguments go to Bridge.showAd unchanged, with no primary-flag check.
        Bridge.getInstance().showAd(activity, bannerProvider, mode, position, width, height);
    }
}
