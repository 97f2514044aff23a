/*
 * Single shared object that starts the Bigo ad SDK with an app id and then keeps at most one
 * reward video ad and one interstitial ad cached for two configured slot ids. initialize stores
 * the slots and starts SDK setup, and SdkInitListener later sets initialized and triggers the
 * first loads. Each load is guarded by the initialized, loading and showing flags and by a
 * connectivity check. It also posts an 8-second timeout task on a main-thread Handler that clears
 * the loading flag if no answer came. isRewardReady and isInterstitialReady start a load whenever
 * nothing is cached.
 */
package ads6;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class InterstitialAdManager {
    /**
     * Log tag shared with the reward listeners, which read it as InterstitialAdManager.TAG.
     */
    static String TAG = codec.StringDecoder.decode(new byte[]{}, "");
    private static InterstitialAdManager instance = null;

    /**
     * Non-null means a reward ad is ready to show; RewardVideoLoadListenerM sets it on success and
     * clears it on load error, and RewardAdEventListener clears it after close.
     */
    RewardVideoAd rewardVideoAd;
    private Context mContext;
    /**
     * A non-null value makes isInterstitialReady return true and lets showInterstitialAd act.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Single app callback receiver; the reward listeners check it for null before calling, so
     * leaving it unset just drops events.
     */
    AdListener listener;

    /**
     * Bound to the main looper so timeout tasks run on the UI thread, and removeCallbacks finds
     * them by the same Runnable instance.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True while a reward request is outstanding; blocks a second load until the SDK answers or
     * the 8000 ms timeout clears it.
     */
    boolean rewardLoading = false;

    /**
     * Set by SdkInitListener once the SDK reports success; both load methods return early until
     * then.
     */
    boolean initialized = false;

    private boolean debugEnabled = false;

    /**
     * True from impression until close or display error, so no new reward load starts while an ad
     * is on screen.
     */
    boolean rewardShowing = false;

    String rewardSlotId = null;

    /**
     * One Runnable is reused for every post so cancelRewardTimeout can remove it by identity.
     */
    private Runnable rewardTimeoutTask = new RewardLoadTimeoutTaskM(this);

    boolean interstitialLoading = false;

    boolean interstitialShowing = false;

    String interstitialSlotId = null;

    private Runnable interstitialTimeoutTask = new InterstitialLoadTimeoutTask(this);

    /**
     * Private so instances come only from getInstance.
     */
    private InterstitialAdManager() {}

    private void setRewardSlotId(String slotId) {
        this.rewardSlotId = slotId;
    }

    private void setInterstitialSlotId(String slotId) {
        this.interstitialSlotId = slotId;
    }

    // checks ApplicationInfo.FLAG_DEBUGGABLE
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Verbose logs appear only when initialize found the app debuggable.
     */
    final void logDebug(String tag, String message) {
        if (this.debugEnabled) {
            Log.v(tag, message);
        }
    }

    /**
     * Called when a reward load answers or an ad closes or fails; the flag is cleared before
     * removing the callback, so it stays cleared even if removal throws.
     */
    final void cancelRewardTimeout() {
        try {
            this.rewardLoading = false;
            this.mHandler.removeCallbacks(this.rewardTimeoutTask);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final void cancelInterstitialTimeout() {
        try {
            this.interstitialLoading = false;
            this.mHandler.removeCallbacks(this.interstitialTimeoutTask);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Creates the one instance lazily on the first call.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) { instance = new InterstitialAdManager(); }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(codec.StringDecoder.decode(new byte[]{}, ""));
            // Returns false when the service is missing, there is no active network, or the active
            // network is not available.
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            if (!activeNetworkInfo.isAvailable()) {
                return false;
            }
            // On API 21 and later every network is scanned and one must be connected; the active
            // network alone is not enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    // network type 17 is a VPN, which does not count as a connection
                    if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                // Older devices use the array API, where any connected entry counts.
                NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos == null) {
                    return false;
                }
                for (NetworkInfo networkInfo : networkInfos) {
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception falls through to the final return, so it counts as offline.
            exception.printStackTrace();

        }
        return false;
    }

    /**
     * A false answer also tries to start a load, so polling this method keeps a request going.
     */
    public boolean isRewardReady() {
        if (this.rewardVideoAd != null) {
            return true;
        }
        loadRewardAd();
        return false;
    }

    public void showRewardAd() {
        // Does nothing if no ad is cached; the field is cleared in
        // RewardAdEventListener.onAdClosed, not here.
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.show();
        }
    }

    public boolean isInterstitialReady() {
        if (this.mInterstitialAd != null) {
            return true;
        }
        loadInterstitialAd();
        return false;
    }

    public void showInterstitialAd() {
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.show();
        }
    }

    final void loadInterstitialAd() {
        // Guard order: initialized, slot id set, no request running, network up, no ad showing;
        // any failing check returns silently with no callback.
        if (!this.initialized) {
            return;
        }
        if (TextUtils.isEmpty(this.interstitialSlotId) || TextUtils.equals(this.interstitialSlotId, codec.StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (this.interstitialLoading) {
            return;
        }
        if (!isNetworkAvailable(this.mContext)) {
            return;
        }
        if (this.interstitialShowing) {
            return;
        }

        // Set before the request so a repeated call in the meantime returns at the loading check.
        this.interstitialLoading = true;
        InterstitialAdRequest interstitialAdRequest = new InterstitialAdRequest.Builder().withSlotId(this.interstitialSlotId).build();
        (new InterstitialAdLoader.Builder()).withAdLoadListener(new InterstitialLoadListener(this)).build().loadAd(interstitialAdRequest);
        // If this task fires before an answer it only clears the flag, letting a later call start
        // a fresh request.
        this.mHandler.postDelayed(this.interstitialTimeoutTask, 8000L);
    }

    final void loadRewardAd() {
        // Same guard order as loadInterstitialAd, using the reward flags and slot id.
        if (!this.initialized) {
            return;
        }
        if (TextUtils.isEmpty(this.rewardSlotId) || TextUtils.equals(this.rewardSlotId, codec.StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (this.rewardLoading) {
            return;
        }
        if (!isNetworkAvailable(this.mContext)) {
            return;
        }
        if (this.rewardShowing) {
            return;
        }

        // Set before loadAd so repeated calls return until the listener or the timeout clears it.
        this.rewardLoading = true;
        RewardVideoAdRequest rewardVideoAdRequest = new RewardVideoAdRequest.Builder().withSlotId(this.rewardSlotId).build();

        (new RewardVideoAdLoader.Builder()).withAdLoadListener(new RewardVideoLoadListenerM(this)).build().loadAd(rewardVideoAdRequest);

        // An 8000 ms timeout; cancelRewardTimeout removes it when the load answers first.
        this.mHandler.postDelayed(this.rewardTimeoutTask, 8000L);
    }

    public void initialize(Application application, String appId, String rewardSlotId, String interstitialSlotId) {
        // The context is saved before the app id check, so it is set even when initialization
        // stops early; then initialized stays false and every load returns at once.
        this.mContext = application;
        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, codec.StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Debug logging and, below, SDK debug mode both follow the app's debuggable flag.
        this.debugEnabled = isDebuggable(application);
        setRewardSlotId(rewardSlotId);
        setInterstitialSlotId(interstitialSlotId);

        AdConfig adConfig = (new AdConfig.Builder()).setAppId(appId).setDebug(isDebuggable(this.mContext)).build();

        // Completion arrives in SdkInitListener, which sets initialized and runs both loads.
        BigoAdSdk.initialize(this.mContext, adConfig, new SdkInitListener(this, appId));
    }

    public void setListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * Passes every argument unchanged to Analytics.recordDetailedPurchase; the reward listeners
     * call it with value 0.0.
     */
    final void reportEvent(String eventName, String source, String mediationSource, String placementId, String adFormat, double value, String currency, String customLabel, String transactionId, String network) {
        Analytics.recordDetailedPurchase(eventName, source, mediationSource, placementId, adFormat, value, currency, customLabel, transactionId, network);
    }
}
