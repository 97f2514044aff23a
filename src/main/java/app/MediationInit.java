/*
 * Sets up rewarded, interstitial, banner and app-open ad managers and the AppLovin SDK from a
 * string map of ad unit ids, and passes activity lifecycle calls and ad events on to them. init or
 * initWithConsent stores the map in a static field, then setAdUnitIds feeds a primary group of
 * four managers and setAdUnitIdsExtra feeds a second group covering the same four formats.
 * applyConsent later reads the stored map again and reconfigures only the primary group, so it
 * does nothing until one of the init methods has run. initSdk starts AppLovin and attaches a user
 * identifier, or schedules a delayed task when none exists yet. All state lives in static fields
 * shared by every caller.
 */
package app;

import ads2.AdStateListener;
import ads2.AppOpenAdManager;
import ads2.AppOpenAdManager2;
import ads2.BannerAdManager;
import ads2.BannerAdManager2;
import ads2.InterstitialAdManager;
import ads2.InterstitialAdManager2;
import ads2.RewardedAdManager;
import ads2.RewardedAdManager2;

import ads4.AdAnalytics;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.analytics.Analytics;
import app.analytics.UserInfo;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import codec.StringDecoder;

import java.util.Map;

public class MediationInit {
    /**
     * Log tag used by every Log.v call in this class.
     */
    private static String TAG;
    /**
     * Assigned only in the static block within this class, and read only by isSameId.
     */
    private static String expectedId;
    /**
     * Map stored by init and initWithConsent. It stays null until one of them runs, and
     * applyConsent checks for that null.
     */
    private static Map<String, String> config;
    /**
     * Last value passed to setUid, compared against expectedId in isSameId.
     */
    private static String currentId;
    /**
     * Starts at zero. This class never changes it itself, and package-private access lets other
     * code in the package read or update it.
     */
    static int retryCount;
    /**
     * One shared task instance, so repeated calls to initSdk post the same Runnable rather than
     * creating new ones.
     */
    static final Runnable USER_ID_TASK;
    /**
     * Single listener slot: setListener replaces any earlier listener, and passing null clears it.
     */
    private static AdStateListener listener;

    static {
        MediationInit.TAG = StringDecoder.decode(new byte[]{}, "");
        MediationInit.expectedId = StringDecoder.decode(new byte[]{}, "");
        MediationInit.config = null;
        MediationInit.currentId = StringDecoder.decode(new byte[]{}, "");
        MediationInit.retryCount = 0;
        USER_ID_TASK = new UserIdTask();
        MediationInit.listener = null;
    }

    /**
     * Does nothing if no map has been stored yet. With consent false, the four primary managers
     * get the ids read first. With consent true, they get ids from a second set of keys, but only
     * if hasValidKeys passes. If consent is true and hasValidKeys fails, the method returns
     * without configuring any manager, which differs from initWithConsent, which goes on with the
     * first ids.
     */
    public static void applyConsent(boolean consent) {
        Log.v(MediationInit.TAG, StringDecoder.decode(new byte[]{}, "") + consent);
        if(MediationInit.config == null) {
            return;
        }

        String rewardedId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        if(consent) {
            if(!MediationInit.hasValidKeys(MediationInit.config)) {
                return;
            }

            rewardedId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
            bannerId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
            appOpenId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        }

        // These four are the same managers that setAdUnitIds feeds, so consent changes never touch
        // the second group set by setAdUnitIdsExtra.
        RewardedAdManager.getInstance().configure(rewardedId);
        InterstitialAdManager2.getInstance().configure(interstitialId);
        BannerAdManager2.getInstance().configure(bannerId);
        AppOpenAdManager2.getInstance().configure(appOpenId);
    }

    public static String getAdapterName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * The map must be non-null, since get is called on it straight away. Both extra id parameters
     * of setAdUnitIds get null here, so a debuggable build logs the literal text "null" for them,
     * because StringBuilder.append writes "null" for a null String.
     */
    public static void init(Application application, Map<String, String> configMap) {
        MediationInit.config = configMap;
        String rewardedId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraRewardedId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraInterstitialId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraBannerId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraAppOpenId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        MediationInit.setAdUnitIds(application, rewardedId, interstitialId, bannerId, appOpenId, null, null);
        MediationInit.setAdUnitIdsExtra(application, extraRewardedId, extraInterstitialId, extraBannerId, extraAppOpenId);
    }

    // Reads the ids from the map without using them.
    public static void readAdUnitIds(Application application, Map<String, String> map, boolean consent) {
        String unitId1 = map.get(StringDecoder.decode(new byte[]{}, ""));
        String unitId2 = map.get(StringDecoder.decode(new byte[]{}, ""));
        String unitId3 = map.get(StringDecoder.decode(new byte[]{}, ""));
        String unitId4 = map.get(StringDecoder.decode(new byte[]{}, ""));
        String unitId5 = map.get(StringDecoder.decode(new byte[]{}, ""));
        String unitId6 = map.get(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * AppContext.init runs outside the try, so it still happens if an SDK call throws. The
     * mediation provider is set before initializeSdk is called.
     */
    public static void initSdk(Activity activity) {
        AppContext.init(activity);
        try {
            AppLovinSdk.getInstance(activity).setMediationProvider(StringDecoder.decode(new byte[]{}, ""));
            AppLovinSdk.initializeSdk(activity, new SdkInitListener());
            String uid = UserInfo.getUid();
            // TextUtils.isEmpty treats null and "" the same, so either one leads to the delayed
            // retry path.
            if(!TextUtils.isEmpty(uid)) {
                Log.v(MediationInit.TAG, StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
                return;
            }

            // No user id yet; retry later.
            AppContext.getHandler().postDelayed(MediationInit.USER_ID_TASK, 2000L);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // True when any of the three keys holds a non-empty value other than the default one.
    private static boolean hasValidKeys(Map<String, String> map) {
        // The three values are checked in order and the first one that passes returns at once. For
        // example, if first is null and second matches its comparison value, a non-empty third
        // that differs from its own comparison value still gives true.
        String first = map.get(StringDecoder.decode(new byte[]{}, ""));
        String second = map.get(StringDecoder.decode(new byte[]{}, ""));
        String third = map.get(StringDecoder.decode(new byte[]{}, ""));
        if(!TextUtils.isEmpty(first) && !TextUtils.equals(first, StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }

        if(!TextUtils.isEmpty(second) && !TextUtils.equals(second, StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }

        return !TextUtils.isEmpty(third) && !TextUtils.equals(third, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Same as init, except that with consent true and hasValidKeys passing, the four primary ids
     * are taken from the consent keys. The four extra ids are always read from the same keys,
     * whatever the consent value.
     */
    public static void initWithConsent(Application application, Map<String, String> configMap, boolean consent) {
        MediationInit.config = configMap;
        String rewardedId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraRewardedId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraInterstitialId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraBannerId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        String extraAppOpenId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        if(consent && MediationInit.hasValidKeys(MediationInit.config)) {
            rewardedId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
            bannerId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
            appOpenId = MediationInit.config.get(StringDecoder.decode(new byte[]{}, ""));
        }

        MediationInit.setAdUnitIds(application, rewardedId, interstitialId, bannerId, appOpenId, null, null);
        MediationInit.setAdUnitIdsExtra(application, extraRewardedId, extraInterstitialId, extraBannerId, extraAppOpenId);
    }

    /**
     * Passes the event straight to AdAnalytics with no checks here.
     */
    public static void logEvent(String event, String adType, Object ad) {
        AdAnalytics.trackAdEventFromObject(event, adType, ad);
    }

    /**
     * Left empty, so a pause reaches no manager through this method.
     */
    public static void onActivityPaused(@NonNull Activity activity) {
    }

    /**
     * Each lifecycle forwarder here calls AppOpenAdManager2 first and AppOpenAdManager second, so
     * both app-open managers see the same events in the same order.
     */
    public static void onActivityDestroyed(@NonNull Activity activity) {
        AppOpenAdManager2.getInstance().onActivityDestroyed(activity);
        AppOpenAdManager.getInstance().onActivityDestroyed(activity);
    }

    public static void onActivityResumed(@NonNull Activity activity) {
        AppOpenAdManager2.getInstance().onActivityResumed(activity);
        AppOpenAdManager.getInstance().onActivityResumed(activity);
    }

    public static void onActivityStarted(@NonNull Activity activity) {
        AppOpenAdManager2.getInstance().onActivityStarted(activity);
        AppOpenAdManager.getInstance().onActivityStarted(activity);
    }

    /**
     * Pause and resume go only to MaticooAds, not to the ad managers.
     */
    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    public static void onResume(Activity activity) {
        MaticooAds.onResume(activity);
    }

    public static void onStart() {
        AppOpenAdManager2.getInstance().onStart();
        AppOpenAdManager.getInstance().onStart();
    }

    /**
     * The debuggable flag is read before AppContext.init and Analytics.initFromStore, and both of
     * those run before any manager receives an id. appOpenId is passed to the manager but left out
     * of the debug message.
     */
    public static void setAdUnitIds(Application application, String rewardedId, String interstitialId, String bannerId, String appOpenId, String extraId1, String extraId2) {
        boolean debuggable = PrefsHelper.isDebuggable(application);
        AppContext.init(application);
        Analytics.initFromStore(application);
        RewardedAdManager.getInstance().setUnitId(rewardedId);
        InterstitialAdManager2.getInstance().setUnitId(interstitialId);
        BannerAdManager2.getInstance().setUnitId(bannerId);
        // setApplication returns the manager that setUnitId is then called on, so the application
        // is attached before the id.
        AppOpenAdManager2.getInstance().setApplication(application).setUnitId(appOpenId);
        Log.v(MediationInit.TAG, StringDecoder.decode(new byte[]{}, ""));
        // Debuggable builds log the full ids and turn on AppLovin verbose logging.
        if(debuggable) {
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode(new byte[]{}, ""));
            message.append(rewardedId);
            message.append(StringDecoder.decode(new byte[]{}, ""));
            message.append(interstitialId);
            message.append(StringDecoder.decode(new byte[]{}, ""));
            message.append(bannerId);
            message.append(StringDecoder.decode(new byte[]{}, ""));
            message.append(extraId1);
            message.append(StringDecoder.decode(new byte[]{}, ""));
            message.append(extraId2);
            Log.v(MediationInit.TAG, message.toString());
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        }
        else if(!TextUtils.isEmpty(rewardedId) && rewardedId.length() > 6) {
            Log.v(MediationInit.TAG, StringDecoder.decode(new byte[]{}, "") + rewardedId.substring(0, 5));
        }

        // Runs on every call, after AppContext.init has supplied the context that logVersions
        // reads.
        MediationInit.logVersions();
    }

    /**
     * Feeds the second group of managers. Unlike setAdUnitIds, it does not initialize AppContext
     * or Analytics, so it depends on having been called after setAdUnitIds, as init and
     * initWithConsent do.
     */
    public static void setAdUnitIdsExtra(Application application, String rewardedId, String interstitialId, String bannerId, String appOpenId) {
        AppOpenAdManager.getInstance().setApplication(application).setUnitId(appOpenId);
        BannerAdManager.getInstance().setUnitId(bannerId);
        RewardedAdManager2.getInstance().setUnitId(rewardedId);
        InterstitialAdManager.getInstance().setUnitId(interstitialId);
    }

    public static void setListener(AdStateListener adStateListener) {
        MediationInit.listener = adStateListener;
    }

    public static void setUid(String uid) {
        MediationInit.currentId = uid;
        Log.v(MediationInit.TAG, StringDecoder.decode(new byte[]{}, "") + MediationInit.currentId);
    }

    public static void showDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    /**
     * TextUtils.equals is null-safe and gives true when both values are null.
     */
    public static boolean isSameId() {
        return TextUtils.equals(MediationInit.currentId, MediationInit.expectedId);
    }

    private static void addVersion(String name, String version) {
        // Records one map event per call, holding the given name and version.
        Analytics.recordMapEvent(StringDecoder.decode(new byte[]{}, ""), new ParamsMap(name, version));
    }

    public static void forwardEvent(String event) {
        // Copying the field into a local means the null check and the call use the same reference,
        // even if setListener runs in between.
        AdStateListener current = MediationInit.listener;
        if(current != null) {
            current.onStateChanged(event);
        }
    }

    private static void logVersions() {
        // All entries share one try block. If one version lookup throws, the entries before it are
        // already recorded and the rest are skipped.
        try {
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), BuildConfigApi.getVersionName(AppContext.getContext()));
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), AdColony.getSDKVersion());
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());
            MediationInit.addVersion(StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
