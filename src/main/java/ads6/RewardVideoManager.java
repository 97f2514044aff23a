/*
 * Per-instance loader that keeps one reward video ad for one slot id, with no singleton or
 * interstitial handling. The constructor calls initialize. If the Bigo SDK is already up it marks
 * itself ready at once; otherwise it registers with SdkManager and becomes ready in onSuccess,
 * which also loads. loadRewardAd applies the same guards and 8-second timeout as
 * InterstitialAdManager. RewardVideoLoadListener handles the answer, including the limited retries
 * driven by retryCount, maxRetries and retryTask.
 */
package ads6;

import android.annotation.TargetApi;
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
import com.unity3d.sdk.core.AppContextHolder;
import sdkinit.SdkInitCallback;
import sdkinit.SdkManager;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class RewardVideoManager implements SdkInitCallback {
    static String TAG = codec.StringDecoder.decode(new byte[]{}, "");

    /**
     * Non-null means an ad is ready; RewardVideoLoadListener sets it on success and clears it on
     * error.
     */
    RewardVideoAd rewardVideoAd;

    AdListener listener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True while a request is out; cancelLoadTimeout or RewardLoadTimeoutTask clears it.
     */
    boolean loading = false;

    /**
     * Set in onSuccess, or in initialize when the SDK is already initialized.
     */
    private boolean initialized = false;

    private boolean debugEnabled = false;

    boolean adShowing = false;

    /**
     * Kept so onSuccess and onError unregister with the same key that initialize registered.
     */
    private String appId = null;

    String slotId = null;

    private Runnable loadTimeoutTask = new RewardLoadTimeoutTask(this);

    /**
     * Package-visible so RewardVideoLoadListener can post it; one instance serves every retry.
     */
    Runnable retryTask = new RetryLoadTask(this);

    /**
     * Failed-load count for the retry rule; reset to 0 on each successful load.
     */
    int retryCount = 0;

    /**
     * Final, so each constructor must assign it; both set 3.
     */
    final int maxRetries;

    // checks ApplicationInfo.FLAG_DEBUGGABLE
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    final void cancelLoadTimeout() {
        // Called by the load listener on success and on error; clears the flag even if removing
        // the callback throws.
        try {
            this.loading = false;
            this.mHandler.removeCallbacks(this.loadTimeoutTask);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(codec.StringDecoder.decode(new byte[]{}, ""));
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    // network type 17 is a VPN, which does not count as a connection
                    if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    final void logDebug(String tag, String message) {
        if (this.debugEnabled) {
            Log.v(tag, message);
        }
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    public void loadRewardAd() {
        if (!this.initialized) {
            return;
        }
        if (TextUtils.isEmpty(this.slotId) || TextUtils.equals(this.slotId, codec.StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (this.loading) {
            return;
        }
        // Uses AppContextHolder's context because this class holds no Context of its own.
        if (!isNetworkAvailable(AppContextHolder.getContext())) {
            return;
        }
        if (this.adShowing) {
            return;
        }
        // Set before loadAd so repeated calls return at the loading check until an answer or the
        // timeout.
        this.loading = true;
        RewardVideoAdRequest rewardVideoAdRequest = new RewardVideoAdRequest.Builder().withSlotId(this.slotId).build();
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, "") + this.slotId);
        (new RewardVideoAdLoader.Builder()).withAdLoadListener(new RewardVideoLoadListener(this)).build().loadAd(rewardVideoAdRequest);
        // If this fires first it only clears loading, so a later call or a retry may start another
        // request.
        this.mHandler.postDelayed(this.loadTimeoutTask, 8000L);
    }

    /**
     * Same as initialize with loadNow false: if the SDK is already up nothing loads, but if it
     * must still start, onSuccess loads anyway.
     */
    public void init(String appId, String slotId) {
        initialize(appId, slotId, false);
    }

    @Override
    public void onSuccess() {
        // Unregisters with the stored app id, then marks ready and loads, whatever loadNow was.
        SdkManager.getInstance().unregister(this.appId, this);
        this.initialized = true;
        loadRewardAd();
    }

    public void initialize(String appId, String slotId, boolean loadNow) {
        // With an empty app id it logs and returns, so initialized stays false and loadRewardAd
        // refuses every call.
        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, codec.StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        setAppId(appId);
        setSlotId(slotId);
        // Chooses between waiting on SdkManager for onSuccess or onError and becoming ready at
        // once.
        if (!BigoAdSdk.isInitialized()) {
            SdkManager.getInstance().register(appId, this);
        } else {
            this.initialized = true;
            if (loadNow) {
                loadRewardAd();
            }
        }
    }

    /**
     * A false answer also tries to start a load, subject to loadRewardAd's guards.
     */
    public boolean isRewardReady() {
        if (this.rewardVideoAd != null) {
            return true;
        }
        loadRewardAd();
        return false;
    }

    public void showRewardAd() {
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.show();
        }
    }

    /**
     * maxRetries is set before initialize, which may reach loadRewardAd and so the listener that
     * reads it.
     */
    public RewardVideoManager(String appId, String slotId, boolean loadNow) {
        this.maxRetries = 3;
        initialize(appId, slotId, loadNow);
    }

    public RewardVideoManager(String appId, String slotId) {
        this.maxRetries = 3;
        init(appId, slotId);
    }

    /**
     * On SDK init failure it only unregisters; initialized stays false, so loads keep returning
     * early.
     */
    @Override
    public void onError(int code, String message) {
        SdkManager.getInstance().unregister(this.appId, this);
    }

    public void setListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * Forwards every argument unchanged to Analytics.recordDetailedPurchase.
     */
    final void reportEvent(String eventName, String source, String mediationSource, String placementId, String adFormat, double value, String currency, String customLabel, String transactionId, String network) {
        Analytics.recordDetailedPurchase(eventName, source, mediationSource, placementId, adFormat, value, currency, customLabel, transactionId, network);
    }
}
