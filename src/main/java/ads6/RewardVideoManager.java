package ads6;

import android.annotation.TargetApi;
import android.content.Context;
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

    RewardVideoAd rewardVideoAd;

    AdListener listener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    boolean loading = false;

    private boolean initialized = false;

    private boolean debugEnabled = false;

    boolean adShowing = false;

    private String appId = null;

    String slotId = null;

    private Runnable runnable = new RewardLoadTimeoutTask(this);

    Runnable retryTask = new RetryLoadTask(this);

    int retryCount = 0;

    private final int maxRetries;

    // checks ApplicationInfo.FLAG_DEBUGGABLE
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    final void cancelLoadTimeout() {
        try {
            this.loading = false;
            this.mHandler.removeCallbacks(this.runnable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void setSlotId(String str) {
        this.slotId = str;
    }

    @TargetApi(21)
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
            if (Build.VERSION.SDK_INT >= 21) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    // network type 17 is a VPN, which does not count as a connection
                    if (networkInfo != null && networkInfo.getType() != 17 && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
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

    private void setAppId(String str) {
        this.appId = str;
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
        if (!isNetworkAvailable(AppContextHolder.getContext())) {
            return;
        }
        if (this.adShowing) {
            return;
        }
        this.loading = true;
        RewardVideoAdRequest rewardVideoAdRequest = new RewardVideoAdRequest.Builder().withSlotId(this.slotId).build();
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, "") + this.slotId);
        (new RewardVideoAdLoader.Builder()).withAdLoadListener(new RewardVideoLoadListener(this)).build().loadAd(rewardVideoAdRequest);
        this.mHandler.postDelayed(this.runnable, 8000L);
    }

    public void init(String str, String str2) {
        initialize(str, str2, false);
    }

    @Override
    public void onSuccess() {
        SdkManager.getInstance().unregister(this.appId, this);
        this.initialized = true;
        loadRewardAd();
    }

    public void initialize(String str, String str2, boolean z) {
        if (TextUtils.isEmpty(str) || TextUtils.equals(str, codec.StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        setAppId(str);
        setSlotId(str2);
        if (!BigoAdSdk.isInitialized()) {
            SdkManager.getInstance().register(str, this);
        } else {
            this.initialized = true;
            if (z) {
                loadRewardAd();
            }
        }
    }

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

    public RewardVideoManager(String str, String str2, boolean z) {
        this.maxRetries = 3;
        initialize(str, str2, z);
    }

    public RewardVideoManager(String str, String str2) {
        this.maxRetries = 3;
        init(str, str2);
    }

    @Override
    public void onError(int code, String message) {
        SdkManager.getInstance().unregister(this.appId, this);
    }

    public void setListener(AdListener adListener) {
        this.listener = adListener;
    }

    final void reportEvent(String eventName, String source, String mediationSource, String placementId, String adFormat, double value, String currency, String customLabel, String transactionId, String network) {
        Analytics.recordDetailedPurchase(eventName, source, mediationSource, placementId, adFormat, value, currency, customLabel, transactionId, network);
    }
}
