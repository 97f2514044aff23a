/*
 * Keeps one process-wide manager holding four ordered lists of ad sources: banner, interstitial,
 * rewarded video and native/fullscreen. The lists are rebuilt from JSON by loadAdConfig, or seeded
 * with a single default source by preloadAd. The constructor creates every internal event
 * forwarder before any source exists, so each source built here is handed its list's callback. The
 * show methods walk a list in order, show the first usable entry and otherwise fall back to the
 * first plain network source; they delegate to AdManager when the list is empty. A show that
 * reaches the last entry sets a pending flag and resets all loop counts, and the reset*Loops
 * methods only act while that flag is set.
 */
package ad.mediation;

import network.BannerNetworkAd;
import network.FullscreenNetworkAd;
import network.NativeNetworkAd;
import network.ReadyAd;
import network.RewardedNetworkAd;
import network.RewardedStrategyAd;
import network.StrategyVideoAd;
import network.VideoNetworkAd;

import codec.StringDecoder;

import ads2.BannerAdManager;
import ads2.InterstitialAdManager;
import ads2.RewardedAdManager2;

import app.ads.AppUtils;
import app.analytics.Analytics;

import ads.core.AdEventListener;
import ads.core.AdStateListener;
import ads.core.AdStrategyBase;
import ads.core.FullscreenAd;
import ads.core.FullscreenAdListener;
import ads.core.ListenerAd;
import ads.core.RewardedAd;
import ads.core.VideoAd;


import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reached only through getInstance(). The eager static instance runs init(), including the
 * default-source construction with AppUtils.getContext(), when the class is first loaded.
 */
public class AdManager2 {
    /**
     * Tag for the Log.v line written by loadAdConfig for each parsed item.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created during class initialisation, so there is exactly one manager and its default sources
     * are built on first use of the class.
     */
    private static final AdManager2 instance = new AdManager2();
    /*banner*/
    private List<ListenerAd> bannerAds = new ArrayList<>();

    /*interstitial*/
    List<VideoAd> interstitialAds = new ArrayList<>();

    private List<RewardedAd> rewardedVideoAds = new ArrayList<>();

    /*native*/
    private List<FullscreenAd> nativeAds = new ArrayList<>();

    /**
     * These three flags are recomputed at the end of each show call: false unless that call ran
     * into the last entry. They gate the matching reset*Loops methods.
     */
    private boolean interstitialLoadPending = false;
    private boolean rewardedLoadPending = false;
    private boolean nativeLoadPending = false;

    /**
     * While true, showNativeAd returns at once without touching the list or the pending flag.
     */
    boolean nativeAdShowing = false;

    /**
     * App-supplied listeners, each replaced wholesale by its setter; they are package-private
     * fields read from within the package.
     */
    ads2.AdEventListener interstitialAdListener;
    ads2.AdEventListener rewardedAdListener;
    ads2.AdEventListener bannerListener;

    /**
     * Internal callbacks handed to every source this class creates; all four are built in init()
     * before preloadAds() runs.
     */
    private AdEventListener rewardedCallback;
    private AdStateListener interstitialCallback;
    private ads2.AdEventListener bannerCallback;
    private FullscreenAdListener mediationCallback;

    /**
     * Private so that the static instance is the only one.
     */
    private AdManager2() {
        init();
    }

    private void initInterstitialCallback() {
        interstitialCallback = new InterstitialEventForwarder(this);
    }

    private void initRewardedCallback() {
        rewardedCallback = new RewardedEventForwarder(this);
    }

    private void initBannerCallback() {
        bannerCallback = new VideoAdRelay(this);
    }

    private void initInterstitialManager(Activity activity) {
        InterstitialAdManager.getInstance().init(activity);
    }

    private void initRewardedManager(Activity activity) {
        RewardedAdManager2.getInstance().init(activity);
    }

    /**
     * Empties only the list whose decoded type key equals localAdType; an unknown type leaves
     * every list untouched. loadAdConfig calls it just before adding configured sources, so a
     * non-empty config replaces rather than appends.
     */
    private void clearAds(String localAdType) {
        if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (bannerAds != null) {
                bannerAds.clear();
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (interstitialAds != null) {
                interstitialAds.clear();
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (rewardedVideoAds != null) {
                rewardedVideoAds.clear();
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (nativeAds != null) {
                nativeAds.clear();
            }
        }
    }

    /**
     * Adds one default source only when the matching list is empty, so the repeated calls from
     * loadAdConfig (per failed item and once at the end) never stack duplicates. The -1 loop and
     * time limits are the same value loadAdConfig uses for a missing or zero limit.
     */
    private void preloadAd(String localAdType) {
        if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (bannerAds.size() == 0) {
                String bannerId = StringDecoder.decode(new byte[]{}, "");
                ReadyAd bannerAd = new ReadyAd(AppUtils.getContext(), bannerId);
                bannerAd.setLoopLimit(-1);
                bannerAd.setTimeLimit(-1);
                // bannerCallback must already exist here; init() guarantees this by creating
                // callbacks before preloadAds().
                bannerAd.setAdListener(bannerCallback);
                bannerAds.add(bannerAd);
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (interstitialAds.size() == 0) {
                String interstitialId = StringDecoder.decode(new byte[]{}, "");
                VideoNetworkAd interstitialAd = new VideoNetworkAd(AppUtils.getContext(), interstitialId);
                interstitialAd.setLoopLimit(-1);
                interstitialAd.setTimeLimit(-1);
                interstitialAd.setListener(interstitialCallback);
                interstitialAds.add(interstitialAd);
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (rewardedVideoAds.size() == 0) {
                String rewardedVideoId = StringDecoder.decode(new byte[]{}, "");
                RewardedNetworkAd rewardedVideoAd = new RewardedNetworkAd(AppUtils.getContext(), rewardedVideoId);
                rewardedVideoAd.setLoopLimit(-1);
                rewardedVideoAd.setTimeLimit(-1);
                rewardedVideoAd.setListener(rewardedCallback);
                rewardedVideoAds.add(rewardedVideoAd);
            }
        } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
            if (nativeAds.size() == 0) {
                String nativeId = StringDecoder.decode(new byte[]{}, "");
                FullscreenAd adSource = new NativeNetworkAd(AppUtils.getContext(), nativeId);
                adSource.setLoopLimit(-1);
                adSource.setTimeLimit(-1);
                // The native list uses mediationCallback, set up by initMediationCallback() in
                // init().
                adSource.setListener(mediationCallback);
                nativeAds.add(adSource);
            }
        }
    }

    public static AdManager2 getInstance() {
        return instance;
    }

    /**
     * Order is required: the four callbacks are created first because preloadAds() attaches them
     * to the new sources, and sources built before that would hold null listeners.
     */
    private void init() {
        initRewardedCallback();
        initInterstitialCallback();
        initBannerCallback();
        initMediationCallback();
        preloadAds();
    }

    /**
     * Builds a nested JSON event: the category is always added to the attribute object, while
     * loadtype, loadsrc and errCode are added only when TextUtils.isEmpty reports them non-empty
     * (null and "" are both skipped). The attribute object is nested under the outer event and
     * passed to Analytics.recordObject.
     */
    final void sendEvent(String category, String loadtype, String loadsrc, String errCode) {
        try {
            JSONObject eventData = new JSONObject();
            JSONObject attrs = new JSONObject();

            attrs.put(StringDecoder.decode(new byte[]{}, ""), category);
            if (!TextUtils.isEmpty(loadtype)) {
                attrs.put(StringDecoder.decode(new byte[]{}, ""), loadtype);
            }

            if (!TextUtils.isEmpty(loadsrc)) {
                attrs.put(StringDecoder.decode(new byte[]{}, ""), loadsrc);
            }

            if (!TextUtils.isEmpty(errCode)) {
                attrs.put(StringDecoder.decode(new byte[]{}, ""), errCode);
            }

            eventData.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            eventData.put(StringDecoder.decode(new byte[]{}, ""), attrs);
            Analytics.recordObject(StringDecoder.decode(new byte[]{}, ""), eventData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Does nothing unless the last showInterstitial call ran into the end of the list; then every
     * interstitial source's loop count is reset again.
     */
    final void resetInterstitialLoops() {
        if (interstitialLoadPending) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).resetLoopCount();
                }
            }
        }
    }

    final void resetRewardedVideoLoops() {
        if (rewardedLoadPending) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    rewardedVideoAds.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Three types are always seeded; the fourth call runs only when UnitySdkCore.isMaxMode()
     * returns true, so otherwise that list stays empty until config arrives.
     */
    private void preloadAds() {
        preloadAd(StringDecoder.decode(new byte[]{}, ""));
        preloadAd(StringDecoder.decode(new byte[]{}, ""));
        preloadAd(StringDecoder.decode(new byte[]{}, ""));
        if (com.unity3d.sdk.core.UnitySdkCore.isMaxMode()) {
            preloadAd(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private void initMediationCallback() {
        mediationCallback = new NativeEventForwarder(this);
    }

    /**
     * Same gate as the other reset methods, using the flag that showNativeAd sets.
     */
    final void resetNativeLoops() {
        if (nativeLoadPending) {
            if (nativeAds != null && nativeAds.size() > 0) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    nativeAds.get(i).resetLoopCount();
                }
            }
        }
    }

    private boolean isTestMode() {
        return AppUtils.isTestMode();
    }

    // 检测插屏是否准备就绪，如果有1个准备就绪便返回true
    public boolean isInterstitialAvailable(String scene) {
        boolean isAvailable = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (VideoAd interstitialAd : interstitialAds) {
                if (interstitialAd.isReady(scene)) {
                    isAvailable = true;
                    break;
                }
            }
        }
        return isAvailable;
    }

    /**
     * Walks the native list as a waterfall. A FullscreenNetworkAd entry is shown only if both
     * isAvailable() and isReady(); if it is available but not ready, the fallback source is shown
     * instead. Any other entry needs only isAvailable(). Example with [NativeNetworkAd A,
     * FullscreenNetworkAd B, NativeNetworkAd C]: A becomes the fallback; if A is unavailable, the
     * walk moves on to B; if B is available but not ready, A is shown.
     */
    public void showNativeAd() {
        if (nativeAdShowing) {
            return;
        }
        if (nativeAds != null && nativeAds.size() > 0) {
            boolean hasShown = false;
            boolean loadPending = false;
            int size = nativeAds.size();
            NativeNetworkAd adSource = null;
            // A single source is shown directly, with no availability or readiness check.
            if (size == 1) {
                nativeAds.get(0).show();
                hasShown = true;
            } else {
                // the first NativeNetworkAd serves as fallback source
                for (int i = 0; i < size; i++) {
                    FullscreenAd fullscreenAd = nativeAds.get(i);
                    if (fullscreenAd instanceof NativeNetworkAd) {
                        adSource = (NativeNetworkAd) fullscreenAd;
                        break;
                    }
                }
                for (int i = 0; i < size; i++) {
                    FullscreenAd fullscreenAd = nativeAds.get(i);
                    if (fullscreenAd instanceof FullscreenNetworkAd) {
                        if (fullscreenAd.isAvailable()) {
                            if (fullscreenAd.isReady()) {
                                // Loading is flagged only when the entry shown is the last one and
                                // it reports shouldLoad(); earlier entries never set it.
                                if (fullscreenAd.shouldLoad() && i == size - 1) {
                                    loadPending = true;
                                }
                                fullscreenAd.show();
                                hasShown = true;
                                break;
                            } else {
                                // 预缓存没有填充广告
                                if (adSource != null) {
                                    adSource.show();
                                    hasShown = true;
                                    break;
                                }
                            }
                        } else if (i == size - 1) {
                            loadPending = true;
                            if (adSource != null) {
                                adSource.show();
                                hasShown = true;
                            }
                        }
                    } else {
                        if (fullscreenAd.isAvailable()) {
                            if (fullscreenAd.shouldLoad() && i == size - 1) {
                                loadPending = true;
                            }
                            fullscreenAd.show();
                            hasShown = true;
                            break;
                        } else if (i == size - 1) {
                            loadPending = true;
                            if (adSource != null) {
                                adSource.show();
                                hasShown = true;
                            }
                        }
                    }
                }
            }
            // Last resort: shows the fallback source when the walk did not show anything.
            if (!hasShown && adSource != null) {
                adSource.show();
            }
            // The flag is cleared first and set again only for this call's outcome, so a later
            // successful show turns resetNativeLoops() off.
            nativeLoadPending = false;
            if (loadPending) {
                nativeLoadPending = true;
                if (nativeAds != null && nativeAds.size() > 0) {
                    // Every native source's loop count is reset, not just the one that ran out.
                    for (FullscreenAd ad : nativeAds) {
                        ad.resetLoopCount();
                    }
                }
            }
        } else {
            // With no native sources, the call falls through to AdManager's interstitial loading.
            AdManager.getInstance().loadInterstitial();
        }
    }

    /**
     * Calls refresh() on every banner source; the sources stay in the list.
     */
    public void hideBanners() {
        if (bannerAds != null && bannerAds.size() > 0) {
            for (ListenerAd ad : bannerAds) {
                ad.refresh();
            }
        }
    }

    /*激励视频*/
    // 检测激励视频是否已拉起，如果有1个准备就绪便返回true
    public boolean hasRewardedVideo(String scene) {
        // The scene is passed to each source unchanged; an empty list yields false without asking
        // AdManager.
        boolean isAvailable = false;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (RewardedAd ad : rewardedVideoAds) {
                if (ad.hasRewardedVideo(scene)) {
                    isAvailable = true;
                    break;
                }
            }
        }
        return isAvailable;
    }

    /**
     * Same waterfall as showNativeAd. A RewardedStrategyAd entry must be available and have a
     * video for the scene; if it is available but has no video, the first RewardedNetworkAd is
     * shown in its place. Other entries need only isAvailable(). For example, with
     * [RewardedNetworkAd A, RewardedStrategyAd B] and A unavailable, the loop reaches B; if B is
     * available with a video for the scene, B is shown, and because B is the last entry, its
     * shouldLoad() decides whether loading becomes pending.
     */
    public void showRewardedVideo(Activity activity, String scene) {
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            boolean hasShown = false;
            boolean loadPending = false;
            int size = rewardedVideoAds.size();
            RewardedNetworkAd adSource = null;
            // With one source it is shown immediately, whatever its availability.
            if (size == 1) {
                rewardedVideoAds.get(0).show(activity, scene);
                hasShown = true;
            } else {
                // the first RewardedNetworkAd serves as fallback source
                for (int i = 0; i < size; i++) {
                    RewardedAd ad = rewardedVideoAds.get(i);
                    if (ad instanceof RewardedNetworkAd) {
                        adSource = (RewardedNetworkAd) ad;
                        break;
                    }
                }
                for (int i = 0; i < size; i++) {
                    RewardedAd ad = rewardedVideoAds.get(i);
                    if (ad instanceof RewardedStrategyAd) {
                        if (ad.isAvailable()) {
                            if (ad.hasRewardedVideo(scene)) {
                                if (ad.shouldLoad() && i == size - 1) {
                                    loadPending = true;
                                }
                                ad.show(activity, scene);
                                hasShown = true;
                                break;
                            } else {
                                // 预缓存没有填充广告
                                if (adSource != null) {
                                    adSource.show(activity, scene);
                                    hasShown = true;
                                    break;
                                }
                            }
                        } else if (i == size - 1) {
                            loadPending = true;
                            if (adSource != null) {
                                adSource.show(activity, scene);
                                hasShown = true;
                            }
                        }
                        // Skips the generic branch below, so strategy entries are judged only by
                        // the stricter checks above.
                        continue;
                    }
                    if (ad.isAvailable()) {
                        if (ad.shouldLoad() && i == size - 1) {
                            loadPending = true;
                        }
                        ad.show(activity, scene);
                        hasShown = true;
                        break;
                    } else if (i == size - 1) {
                        loadPending = true;
                        if (adSource != null) {
                            adSource.show(activity, scene);
                            hasShown = true;
                        }
                    }
                }
            }

            if (!hasShown && adSource != null) {
                adSource.show(activity, scene);
            }
            // Pending state reflects only this call; a show that stopped before the last entry
            // turns resetRewardedVideoLoops() off.
            rewardedLoadPending = false;
            if (loadPending) {
                rewardedLoadPending = true;
                if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                    for (RewardedAd ad : rewardedVideoAds) {
                        ad.resetLoopCount();
                    }
                }
            }
        } else {
            // No configured or default rewarded source, so AdManager shows the video instead.
            AdManager.getInstance().showVideoInActivity(activity, scene);
        }
    }

    /**
     * Interstitial waterfall. A StrategyVideoAd entry needs isAvailable() and isReady(scene), and
     * falls back to the first VideoNetworkAd when it is available but not ready. Other entries
     * need only isAvailable(). An unavailable last entry marks loading as pending and shows the
     * fallback if there is one.
     */
    public void showInterstitial(Activity activity, String scene) {
        if (interstitialAds != null && interstitialAds.size() > 0) {
            boolean hasShown = false;
            boolean loadPending = false;
            int size = interstitialAds.size();
            VideoNetworkAd adSource = null;
            if (size == 1) {
                interstitialAds.get(0).show(activity, scene);
                hasShown = true;
            } else {
                // the first VideoNetworkAd serves as fallback source
                for (int i = 0; i < size; i++) {
                    VideoAd videoAd = interstitialAds.get(i);
                    if (videoAd instanceof VideoNetworkAd) {
                        adSource = (VideoNetworkAd) videoAd;
                        break;
                    }
                }
                for (int i = 0; i < size; i++) {
                    VideoAd videoAd = interstitialAds.get(i);
                    if (videoAd instanceof StrategyVideoAd) {
                        if (videoAd.isAvailable()) {
                            if (videoAd.isReady(scene)) {
                                if (videoAd.shouldLoad() && i == size - 1) {
                                    loadPending = true;
                                }
                                videoAd.show(activity, scene);
                                hasShown = true;
                                break;
                            } else {
                                // 预缓存没有填充广告
                                if (adSource != null) {
                                    adSource.show(activity, scene);
                                    hasShown = true;
                                    break;
                                }
                            }
                        } else if (i == size - 1) {
                            loadPending = true;
                            if (adSource != null) {
                                adSource.show(activity, scene);
                                hasShown = true;
                            }
                        }
                        // Prevents a strategy entry from also being tested by the plain
                        // availability branch.
                        continue;
                    }
                    if (videoAd.isAvailable()) {
                        if (videoAd.shouldLoad() && i == size - 1) {
                            loadPending = true;
                        }
                        videoAd.show(activity, scene);
                        hasShown = true;
                        break;
                    } else if (i == size - 1) {
                        loadPending = true;
                        if (adSource != null) {
                            adSource.show(activity, scene);
                            hasShown = true;
                        }
                    }
                }
            }
            if (!hasShown && adSource != null) {
                adSource.show(activity, scene);
            }
            // Cleared, then set only when this call reached the end of the list; in that case
            // every interstitial loop count is reset.
            interstitialLoadPending = false;
            if (loadPending) {
                interstitialLoadPending = true;
                if (interstitialAds != null && interstitialAds.size() > 0) {
                    for (VideoAd ad : interstitialAds) {
                        ad.resetLoopCount();
                    }
                }
            }
        } else {
            // With an empty list the request is forwarded to AdManager with the same activity and
            // scene.
            AdManager.getInstance().showInterstitialInActivity(activity, scene);
        }
    }

    public void setBannerListener(ads2.AdEventListener listener) {
        bannerListener = listener;
    }

    public void setInterstitialAdListener(ads2.AdEventListener listener) {
        interstitialAdListener = listener;
    }

    public void setRewardedAdListener(ads2.AdEventListener listener) {
        rewardedAdListener = listener;
    }

    /**
     * Banner waterfall with no pending flag. The first entry whose canShow() is true is loaded,
     * and the method returns at once. If none can show, then on the last index every banner's loop
     * count is reset and the first ReadyAd, if any, is loaded. A single banner is loaded without
     * the canShow() check.
     */
    public void showBanner(Activity activity, int orientation) {
        if (bannerAds != null && bannerAds.size() > 0) {
            int size = bannerAds.size();
            if (size == 1) {

                ListenerAd ad = bannerAds.get(0);
                ad.load(activity, orientation);
            } else {
                ListenerAd source = null;
                for (int i = 0; i < size; i++) {
                    if (bannerAds.get(i) instanceof ReadyAd) {
                        source = bannerAds.get(i);
                        break;
                    }
                }
                for (int i = 0; i < size; i++) {
                    ListenerAd ad = bannerAds.get(i);
                    if (ad.canShow()) {
                        ad.load(activity, orientation);
                        // Returning here skips the loop-count reset, which happens only when no
                        // entry could show.
                        return;
                    }
                    if (i == size - 1) {
                        for (ListenerAd loadingAd : bannerAds) {
                            loadingAd.resetLoopCount();
                        }
                        if (source != null) {
                            source.load(activity, orientation);
                        }
                    }
                }
            }
        } else {
            // No banner sources, so AdManager handles the banner.
            AdManager.getInstance().showBanner(activity, orientation);
        }
    }

    private void attachBanner(Activity activity, ViewGroup container) {
        BannerAdManager.getInstance().attach(activity, container);
    }

    /**
     * Initialises the rewarded and interstitial managers for the activity, then attaches the
     * banner manager to the container.
     */
    private void startAdSdk(Activity activity, final ViewGroup container) {

        initRewardedManager(activity);
        initInterstitialManager(activity);
        attachBanner(activity, container);
    }

    /**
     * Rebuilds the list for localAdType from adItems. This happens only when the array is
     * non-empty; a null or empty array keeps the current list. Each item yields one source whose
     * class is chosen by comparing its unit id with a decoded key. Strategy or fullscreen classes
     * also get the success limit, and network classes do not. Test mode then calls onFailed() on
     * every source in all four lists.
     */
    public void loadAdConfig(JSONArray adItems, String localAdType) {
        if (adItems != null && adItems.length() > 0) {
            clearAds(localAdType);
            for (int i = 0; i < adItems.length(); i++) {
                JSONObject adItem = adItems.optJSONObject(i);
                try {
                    // Numeric fields are read as any JSON value and parsed through toString() and
                    // Double, then truncated: 3 or "3.7" becomes 3. A missing or unparseable value
                    // stays -1.
                    Object loopCount_ = adItem.opt(StringDecoder.decode(new byte[]{}, ""));
                    int loopCount = -1;
                    if (loopCount_ != null) {
                        try {
                            loopCount = (int) Double.parseDouble(loopCount_.toString());
                        } catch (Exception e) {
                        }
                    }

                    Object time_ = adItem.opt(StringDecoder.decode(new byte[]{}, ""));
                    int timeInterval = -1;
                    if (time_ != null) {
                        try {
                            timeInterval = (int) Double.parseDouble(time_.toString());
                        } catch (Exception e) {
                        }
                    }

                    Object success_ = adItem.opt(StringDecoder.decode(new byte[]{}, ""));
                    int successRate = -1;
                    if (success_ != null) {
                        try {
                            successRate = (int) Double.parseDouble(success_.toString());
                        } catch (Exception e) {

                        }
                    }

                    // The cast throws ClassCastException if the unit id is not a string, and that
                    // lands in the item-level catch below.
                    String unitId = (String) adItem.opt(StringDecoder.decode(new byte[]{}, ""));
                    // A configured 0 is treated like a missing value: both limits become -1.
                    if (loopCount == 0) {
                        loopCount = -1;
                    }
                    if (timeInterval == 0) {
                        timeInterval = -1;
                    }
                    // The outer branch picks the list by the decoded type key, and the inner
                    // comparison on unitId picks the strategy class (with setSuccessLimit) or the
                    // plain network class.
                    if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
                        ListenerAd ad = null;
                        if (StringDecoder.decode(new byte[]{}, "").equals(unitId)) {
                            ad = new BannerNetworkAd(AppUtils.getContext(), unitId);
                        } else {
                            ad = new ReadyAd(AppUtils.getContext(), unitId);
                        }
                        ad.setLoopLimit(loopCount);
                        ad.setTimeLimit(timeInterval);
                        ad.setAdListener(bannerCallback);
                        bannerAds.add(ad);
                    } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
                        VideoAd videoAd = null;
                        if (StringDecoder.decode(new byte[]{}, "").equals(unitId)) {
                            videoAd = new StrategyVideoAd(AppUtils.getContext(), unitId);
                            videoAd.setSuccessLimit(successRate);
                        } else {
                            videoAd = new VideoNetworkAd(AppUtils.getContext(), unitId);
                        }
                        videoAd.setLoopLimit(loopCount);
                        videoAd.setTimeLimit(timeInterval);
                        videoAd.setListener(interstitialCallback);
                        interstitialAds.add(videoAd);
                    } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
                        RewardedAd rewardedAd = null;
                        if (StringDecoder.decode(new byte[]{}, "").equals(unitId)) {
                            rewardedAd = new RewardedStrategyAd(AppUtils.getContext(), unitId);
                            rewardedAd.setSuccessLimit(successRate);
                        } else {
                            rewardedAd = new RewardedNetworkAd(AppUtils.getContext(), unitId);
                        }
                        rewardedAd.setLoopLimit(loopCount);
                        rewardedAd.setTimeLimit(timeInterval);
                        rewardedAd.setListener(rewardedCallback);
                        rewardedVideoAds.add(rewardedAd);
                    } else if (StringDecoder.decode(new byte[]{}, "").equals(localAdType)) {
                        FullscreenAd fullscreenAd = null;
                        if (StringDecoder.decode(new byte[]{}, "").equals(unitId)) {
                            fullscreenAd = new FullscreenNetworkAd(AppUtils.getContext(), unitId);
                            fullscreenAd.setSuccessLimit(successRate);
                        } else {
                            fullscreenAd = new NativeNetworkAd(AppUtils.getContext(), unitId);
                        }
                        // The native source gets its listener before its limits; the other types
                        // set limits first.
                        fullscreenAd.setListener(mediationCallback);
                        fullscreenAd.setLoopLimit(loopCount);
                        fullscreenAd.setTimeLimit(timeInterval);
                        nativeAds.add(fullscreenAd);
                    }
                    // Logs the type, unit id and both normalised limits for each parsed item.
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + localAdType + StringDecoder.decode(new byte[]{}, "") + unitId + StringDecoder.decode(new byte[]{}, "") + loopCount + StringDecoder.decode(new byte[]{}, "") + timeInterval);

                } catch (Exception e) {
                    preloadAd(localAdType);
                }
            }
        }
        // Guarantees the list for localAdType is non-empty after loading, even when no item was
        // valid or the array was empty.
        preloadAd(localAdType);
        // In test mode onFailed() is driven on every source in all four lists, not only on the
        // type just loaded.
        if (isTestMode()) {
            if (bannerAds != null && bannerAds.size() > 0) {
                for (int i = 0; i < bannerAds.size(); i++) {
                    ListenerAd ad = bannerAds.get(i);
                    ad.onFailed();
                }
            }
        }
        if (isTestMode()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    VideoAd ad = interstitialAds.get(i);
                    ad.onFailed();
                }
            }
        }
        if (isTestMode()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    RewardedAd ad = rewardedVideoAds.get(i);
                    ad.onFailed();
                }
            }
        }
        if (isTestMode()) {
            if (nativeAds != null && nativeAds.size() > 0) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    FullscreenAd ad = nativeAds.get(i);
                    ad.onFailed();
                }
            }
        }
    }


    /**
     * Order of start-up: the launch is recorded with DayMilestoneTracker, AdManager is initialised
     * with the activity and container, and then this class's rewarded, interstitial and banner
     * managers are started.
     */
    public void initAds(Activity activity, ViewGroup container) {
        DayMilestoneTracker.getInstance().onLaunch();
        AdManager.getInstance().initialize(activity, container);

        startAdSdk(activity, container);
    }


}
