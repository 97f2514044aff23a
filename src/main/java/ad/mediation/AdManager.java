/*
 * Gives the app one process-wide entry point for ads. initialize wires the mediation, rewarded,
 * interstitial and banner managers to forwarder objects, the apply methods feed server JSON into
 * those managers, and the show and check methods hand off to AdMediationManager or
 * BannerAdManager2. The forwarders read the four listener fields at event time, so app listeners
 * can be set before or after initialize, and a null field drops that kind of event. Each apply
 * method runs its main step at most once, because its flag is set only after that step succeeds,
 * so a failed, empty or not-yet-eligible call can be retried. Rewarded show requests fall back to
 * an interstitial when no rewarded video is available.
 */
package ad.mediation;

import ads2.BannerAdManager2;
import ads2.InterstitialAdManager2;
import ads2.RewardedAdManager;
import ads3.AdBuffer;
import ads3.CacheManager;
import alnevel.AdsSdk;
import facade.SdkFacade;
import app.MediationInit;
import app.ads.AppUtils;
import app.analytics.Analytics;
import app.analytics.DebugLog;
import ads.core.PricedAdListener;
import ads.core.InterstitialAdListener;
import ads.core.AdEventListener2;
import ads2.AdEventListener;
import com.unity3d.sdk.core.UnitySdkCore;
import codec.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
    /**
     * Created eagerly during class initialization, before the static block assigns TAG; the
     * constructor does not read TAG.
     */
    private static final AdManager INSTANCE = new AdManager();
    /**
     * Log tag used by every Log.v and DebugLog.v call here; the field initializer runs first, then
     * the static block below replaces it with the decoded value.
     */
    private static String TAG = "";
    /**
     * Each of these six flags guards one apply method; once true, later calls of that method skip
     * parsing entirely, and nothing in this class sets them back to false.
     */
    private boolean networkConfigApplied = false;
    private boolean waterfallApplied = false;
    private boolean videoConfigApplied = false;
    private boolean mediationConfigApplied = false;
    private boolean interstitialConfigApplied = false;
    private boolean rewardConfigApplied = false;
    /**
     * Milliseconds since the epoch of the last recordShowTime call; it stays 0 until the first
     * such call.
     */
    private long lastEventTime = 0;

    /**
     * Package-private so the forwarder classes can read these app listeners on each event; a null
     * field means that kind of event is dropped.
     */
    InterstitialAdListener interstitialAdListener;
    PricedAdListener rewardedVideoListener;
    AdEventListener2 showListener;
    AdEventListener bannerListener;

    /**
     * Private, so getInstance is the only way to reach the single instance; the explicit nulls
     * match the Java defaults.
     */
    private AdManager() {
        this.interstitialAdListener = null;
        this.rewardedVideoListener = null;
        this.showListener = null;
        this.bannerListener = null;
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Banner events from BannerAdManager2 reach bannerListener through VideoAdForwarder; the
     * listener is set before the manager is attached to the given container.
     */
    private void attachBanner(Activity activity, ViewGroup container) {
        BannerAdManager2.getInstance().setAdListener(new VideoAdForwarder(this)).attachTo(activity, container);
    }

    /**
     * Registers ShowListenerForwarder as AdMediationManager's banner callback, so those events
     * reach showListener.
     */
    private void registerCoreListener(Activity activity) {
        AdMediationManager.getInstance().setBannerCallback(new ShowListenerForwarder(this));
    }

    /**
     * Initializes RewardedAdManager, then routes AdMediationManager's rewarded video callbacks
     * through ShowEventForwarder to rewardedVideoListener; that forwarder also requests an
     * interstitial whenever a rewarded video fails.
     */
    private void initRewardedVideo(Activity activity) {
        RewardedAdManager.getInstance().init(activity);
        AdMediationManager.getInstance().setRewardedVideoCallback(new ShowEventForwarder(this));
    }

    /**
     * Initializes InterstitialAdManager2 and registers InterstitialListenerBridge as
     * AdMediationManager's interstitial callback.
     */
    private void initInterstitial(Activity activity) {
        InterstitialAdManager2.getInstance().init(activity);
        AdMediationManager.getInstance().setInterstitialCallback(new InterstitialListenerBridge(this));
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds an outer object holding one fixed entry plus an inner map of category and the
     * optional action, label and value, and passes it to Analytics.recordObject. TextUtils.isEmpty
     * treats null and empty strings alike, and the public callers pass null for action and label,
     * so their map holds only the category and, when pos is non-empty, the value. Any exception is
     * printed and swallowed, so logging never stops the show call that follows.
     */
    private void sendEventLog(String category, String action, String label, String value) {
        try {
            JSONObject eventParams = new JSONObject();
            JSONObject map = new JSONObject();
            map.put(StringDecoder.decode(new byte[0], ""), category);
            if (!TextUtils.isEmpty(action)) {
                map.put(StringDecoder.decode(new byte[0], ""), action);
            }
            if (!TextUtils.isEmpty(label)) {
                map.put(StringDecoder.decode(new byte[0], ""), label);
            }
            if (!TextUtils.isEmpty(value)) {
                map.put(StringDecoder.decode(new byte[0], ""), value);
            }
            eventParams.put(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
            eventParams.put(StringDecoder.decode(new byte[0], ""), map);
            Analytics.recordObject(StringDecoder.decode(new byte[0], ""), eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call with the activity and the container that will hold the banner. It initializes the SDK
     * through MediationInit before registering the banner callback, setting up the rewarded and
     * interstitial managers and attaching the banner; calling it again runs every step again with
     * fresh forwarders.
     */
    public void initialize(Activity activity, ViewGroup container) {
        MediationInit.initSdk(activity);
        registerCoreListener(activity);
        initRewardedVideo(activity);
        initInterstitial(activity);
        attachBanner(activity, container);
    }

    public long getLastEventTime() {
        return this.lastEventTime;
    }

    /**
     * Readiness comes from AdMediationManager.isBannerReady, not from any flag kept in this class.
     */
    public boolean isInitialized() {
        return AdMediationManager.getInstance().isBannerReady();
    }

    /**
     * Parses json as an array and hands it to AdsSdk.loadBanner only when
     * UnitySdkCore.isPrimarySet() is true and the array has at least one entry. Otherwise, or if
     * parsing throws, mediationConfigApplied stays false and a later call can try again; a JSON
     * object passed instead of an array throws here and its message is logged.
     */
    public void applyMediationConfig(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        DebugLog.v(TAG, StringDecoder.decode(new byte[0], "") + json);
        if (!TextUtils.isEmpty(json) && !this.mediationConfigApplied) {
            try {
                if (UnitySdkCore.isPrimarySet()) {
                    JSONArray mediationList = new JSONArray(json);
                    if (mediationList.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
                        AdsSdk.loadBanner(mediationList);
                        this.mediationConfigApplied = true;
                    }
                }
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[0], "") + e.getMessage());
            }
        }
    }

    /**
     * Does its work only when UnitySdkCore.isMaxMode() is true; outside that mode it only writes a
     * debug log and leaves the flag untouched.
     */
    public void applyNetworkConfig(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        DebugLog.v(TAG, StringDecoder.decode(new byte[0], "") + json);
        if (!TextUtils.isEmpty(json)) {
            if (!UnitySdkCore.isMaxMode()) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[0], ""));
            } else if (!this.networkConfigApplied) {
                try {
                    JSONObject apiResult = new JSONObject(json);
                    // Neither array is read unless the object has this key; optJSONArray then
                    // returns null for any absent array, and the null and length checks below
                    // handle that.
                    if (apiResult.has(StringDecoder.decode(new byte[0], ""))) {
                        JSONArray ads = apiResult.optJSONArray(StringDecoder.decode(new byte[0], ""));
                        JSONArray splashBanner = apiResult.optJSONArray(StringDecoder.decode(new byte[0], ""));
                        if (ads != null && ads.length() > 0) {
                            AdMediationManager.getInstance().setBannerConfig(ads);
                            // Only the first array marks the config applied; the second is loaded
                            // by CacheManager on every call until then, and only while
                            // isPrimarySet() is true.
                            this.networkConfigApplied = true;
                        }
                        if (UnitySdkCore.isPrimarySet() && splashBanner != null && splashBanner.length() > 0) {
                            CacheManager.getInstance().loadFromJson(splashBanner);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads a shared list and four specific lists, then makes one AdManager2.loadAdConfig call per
     * ad type, each with its own decoded second argument; the splash call happens only in max
     * mode. For example, with a non-empty shared list, an empty banner list and a non-empty
     * interstitial list, banners get the shared list and interstitials their own. The flag is set
     * after all the loads, so only a thrown exception leaves it false.
     */
    public void applyWaterfallConfig(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        DebugLog.v(TAG, StringDecoder.decode(new byte[0], "") + json);
        if (!TextUtils.isEmpty(json) && !this.waterfallApplied) {
            try {
                JSONObject data = new JSONObject(json);
                JSONArray ads = data.optJSONArray(StringDecoder.decode(new byte[0], ""));
                JSONArray bannerAds = data.optJSONArray(StringDecoder.decode(new byte[0], ""));
                JSONArray interAds = data.optJSONArray(StringDecoder.decode(new byte[0], ""));
                JSONArray rewardAds = data.optJSONArray(StringDecoder.decode(new byte[0], ""));
                JSONArray splashAds = data.optJSONArray(StringDecoder.decode(new byte[0], ""));
                // Each list falls back to the shared one when it is missing or empty.
                if (bannerAds == null || bannerAds.length() <= 0) {
                    AdManager2.getInstance().loadAdConfig(ads, StringDecoder.decode(new byte[0], ""));
                } else {
                    AdManager2.getInstance().loadAdConfig(bannerAds, StringDecoder.decode(new byte[0], ""));
                }
                if (interAds == null || interAds.length() <= 0) {
                    AdManager2.getInstance().loadAdConfig(ads, StringDecoder.decode(new byte[0], ""));
                } else {
                    AdManager2.getInstance().loadAdConfig(interAds, StringDecoder.decode(new byte[0], ""));
                }
                if (rewardAds == null || rewardAds.length() <= 0) {
                    AdManager2.getInstance().loadAdConfig(ads, StringDecoder.decode(new byte[0], ""));
                } else {
                    AdManager2.getInstance().loadAdConfig(rewardAds, StringDecoder.decode(new byte[0], ""));
                }
                if (UnitySdkCore.isMaxMode()) {
                    if (splashAds == null || splashAds.length() <= 0) {
                        AdManager2.getInstance().loadAdConfig(ads, StringDecoder.decode(new byte[0], ""));
                    } else {
                        AdManager2.getInstance().loadAdConfig(splashAds, StringDecoder.decode(new byte[0], ""));
                    }
                }
                this.waterfallApplied = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at once unless at least one of two keys is present. The first array configures
     * AdMediationManager's rewarded video and is the only one that sets videoConfigApplied. With
     * isPrimarySet() true, a non-empty third array goes to AdBuffer.buildAds and takes precedence;
     * the second list goes to AdsSdk and SdkFacade.logEvents only when the third is missing or
     * empty. These secondary loads repeat on each call until the flag is set.
     */
    public void applyVideoConfig(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        DebugLog.v(TAG, StringDecoder.decode(new byte[0], "") + json);
        if (!TextUtils.isEmpty(json) && !this.videoConfigApplied) {
            try {
                JSONObject capping = new JSONObject(json);
                if (!capping.has(StringDecoder.decode(new byte[0], "")) && !capping.has(StringDecoder.decode(new byte[0], ""))) {
                    return;
                }
                JSONArray rewardSettings = capping.optJSONArray(StringDecoder.decode(new byte[0], ""));
                JSONArray rewardList = capping.optJSONArray(StringDecoder.decode(new byte[0], ""));
                JSONArray cappingSettings = capping.optJSONArray(StringDecoder.decode(new byte[0], ""));
                if (rewardSettings != null && rewardSettings.length() > 0) {
                    Log.v(TAG, StringDecoder.decode(new byte[0], ""));
                    AdMediationManager.getInstance().setRewardedVideoConfig(rewardSettings);
                    this.videoConfigApplied = true;
                }
                if (UnitySdkCore.isPrimarySet()) {
                    if (cappingSettings != null && cappingSettings.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
                        AdBuffer.getInstance().buildAds(cappingSettings);
                    } else if (rewardList != null && rewardList.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
                        AdsSdk.loadRewardedVideo(rewardList);
                        // the interactive reward ads' loop keeps the entries of its own types from the same list
                        SdkFacade.logEvents(rewardList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs isPrimarySet() and the key before it reads the array; the flag is set only after a
     * non-empty array reaches AdsSdk.loadInterstitial, so an empty or absent array lets later
     * calls retry.
     */
    public void applyInterstitialConfig(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        DebugLog.v(TAG, StringDecoder.decode(new byte[0], "") + json);
        if (!TextUtils.isEmpty(json) && !this.interstitialConfigApplied) {
            try {
                JSONObject capping = new JSONObject(json);
                if (UnitySdkCore.isPrimarySet() && capping.has(StringDecoder.decode(new byte[0], ""))) {
                    JSONArray cappingSettings = capping.optJSONArray(StringDecoder.decode(new byte[0], ""));
                    if (cappingSettings != null && cappingSettings.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
                        AdsSdk.loadInterstitial(cappingSettings);
                        this.interstitialConfigApplied = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both keys must be present, not just one, and isPrimarySet() must be true. The first array
     * goes to AdMediationManager.setInterstitialConfig and sets rewardConfigApplied; the second
     * goes to AdsSdk.reportOfferwall on its own, so it is reported again on each call while the
     * first stays empty.
     */
    public void applyRewardConfig(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        DebugLog.v(TAG, StringDecoder.decode(new byte[0], "") + json);
        if (!TextUtils.isEmpty(json) && !this.rewardConfigApplied) {
            try {
                JSONObject capping = new JSONObject(json);
                if (UnitySdkCore.isPrimarySet() && capping.has(StringDecoder.decode(new byte[0], "")) && capping.has(StringDecoder.decode(new byte[0], ""))) {
                    JSONArray offerwallSettings = capping.optJSONArray(StringDecoder.decode(new byte[0], ""));
                    JSONArray offerwallList = capping.optJSONArray(StringDecoder.decode(new byte[0], ""));
                    if (offerwallSettings != null && offerwallSettings.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
                        AdMediationManager.getInstance().setInterstitialConfig(offerwallSettings);
                        this.rewardConfigApplied = true;
                    }
                    if (offerwallList != null && offerwallList.length() > 0) {
                        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
                        AdsSdk.reportOfferwall(offerwallList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    public void setRewardedVideoListener(PricedAdListener listener) {
        this.rewardedVideoListener = listener;
    }

    public void setBannerListener(AdEventListener listener) {
        this.bannerListener = listener;
    }

    public void setShowListener(AdEventListener2 listener) {
        this.showListener = listener;
    }

    /**
     * Stamps lastEventTime with the current wall-clock time in milliseconds; being
     * package-private, it can be called only from this package.
     */
    final void recordShowTime() {
        this.lastEventTime = new Date().getTime();
    }

    /**
     * Calls AdMediationManager.showBanner, and only when isInitialized reports the banner ready;
     * otherwise the call does nothing.
     */
    public void loadInterstitial() {
        if (isInitialized()) {
            AdMediationManager.getInstance().showBanner();
        }
    }

    /**
     * Shows the banner in a caller-supplied activity; showBannerWithPosition makes the same call
     * with the current activity.
     */
    public void showBanner(Activity activity, int orientation) {
        BannerAdManager2.getInstance().showBanner(activity, orientation);
    }

    public void hideBanner() {
        // Hiding is delegated to BannerAdManager2.resetBanner; no state in this class changes.
        BannerAdManager2.getInstance().resetBanner();
    }

    public boolean isInterstitialReady(String pos) {
        return AdMediationManager.getInstance().isInterstitialAvailable(pos);
    }

    /**
     * The listener gets false here and true in the rewarded fallbacks below, so it can tell a
     * direct interstitial from one shown in place of a rewarded video. The activity is whatever
     * AppUtils.getCurrentActivity returns at call time.
     */
    public void showInterstitialAd(String pos) {
        if (this.interstitialAdListener != null) {
            this.interstitialAdListener.onBeforeShow(false);
        }
        AdMediationManager.getInstance().showInterstitial(AppUtils.getCurrentActivity(), pos);
    }

    /**
     * Same notification and show order as showInterstitialAd, but with a caller-supplied activity.
     */
    public void showInterstitialInActivity(Activity activity, String pos) {
        if (this.interstitialAdListener != null) {
            this.interstitialAdListener.onBeforeShow(false);
        }
        AdMediationManager.getInstance().showInterstitial(activity, pos);
    }

    /**
     * True when either a rewarded video or an interstitial is available for pos, which matches the
     * interstitial fallback in the show methods; a true result does not mean a rewarded video will
     * play.
     */
    public boolean hasRewardedVideo(String pos) {
        return AdMediationManager.getInstance().hasRewardedVideo(pos) || isInterstitialReady(pos);
    }

    /**
     * Uses the current activity and logs nothing; showRewardedVideo differs only in logging the
     * request first.
     */
    public void showVideo(String pos) {
        if (AdMediationManager.getInstance().hasRewardedVideo(pos)) {
            AdMediationManager.getInstance().showRewardedVideo(AppUtils.getCurrentActivity(), pos);
            return;
        }
        // No rewarded video available: fall back to an interstitial.
        if (this.interstitialAdListener != null) {
            this.interstitialAdListener.onBeforeShow(true);
        }
        AdMediationManager.getInstance().showInterstitial(AppUtils.getCurrentActivity(), pos);
    }

    public void showBannerWithPosition(int position) {
        BannerAdManager2.getInstance().showBanner(AppUtils.getCurrentActivity(), position);
    }

    public void showRewardedVideo(String pos) {
        // Logged before the availability check, so every request is recorded whether the rewarded
        // video or the interstitial fallback is shown.
        sendEventLog(StringDecoder.decode(new byte[0], ""), null, null, pos);
        if (AdMediationManager.getInstance().hasRewardedVideo(pos)) {
            AdMediationManager.getInstance().showRewardedVideo(AppUtils.getCurrentActivity(), pos);
            return;
        }
        if (this.interstitialAdListener != null) {
            this.interstitialAdListener.onBeforeShow(true);
        }
        AdMediationManager.getInstance().showInterstitial(AppUtils.getCurrentActivity(), pos);
    }

    /**
     * logEvent and logShowRequest only send an analytics record under a decoded category with
     * adType as the value; neither shows an ad.
     */
    public void logEvent(String adType) {
        sendEventLog(StringDecoder.decode(new byte[0], ""), null, null, adType);
    }

    public void logShowRequest(String adType) {
        sendEventLog(StringDecoder.decode(new byte[0], ""), null, null, adType);
    }

    /**
     * Like showRewardedVideo, but shows in the given activity instead of the current one.
     */
    public void logAndShowVideo(Activity activity, String pos) {
        sendEventLog(StringDecoder.decode(new byte[0], ""), null, null, pos);
        if (AdMediationManager.getInstance().hasRewardedVideo(pos)) {
            AdMediationManager.getInstance().showRewardedVideo(activity, pos);
            return;
        }
        if (this.interstitialAdListener != null) {
            this.interstitialAdListener.onBeforeShow(true);
        }
        AdMediationManager.getInstance().showInterstitial(activity, pos);
    }

    /**
     * Counterpart of logAndShowVideo that sends no analytics record, using the given activity.
     */
    public void showVideoInActivity(Activity activity, String pos) {
        if (AdMediationManager.getInstance().hasRewardedVideo(pos)) {
            AdMediationManager.getInstance().showRewardedVideo(activity, pos);
            return;
        }
        if (this.interstitialAdListener != null) {
            this.interstitialAdListener.onBeforeShow(true);
        }
        AdMediationManager.getInstance().showInterstitial(activity, pos);
    }
}
