/*
 * Holds one process-wide interstitial ad: init or withUnitId builds an InterstitialAdWrapper for
 * the stored unit id and starts loading it, and showInterstitial shows it only when the wrapper
 * reports ready, recording the placement in lastShownPlacement. scheduleRetry posts the shared
 * retry Runnable with exponential backoff on the application handler, and resetRetryCount restarts
 * that sequence; both are package-visible.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import ads4.InterstitialAdWrapper;
import app.AppContext;
import codec.StringDecoder;

/**
 * 插屏广告管理类
 */
public class InterstitialAdManager {

    private static String TAG = "";

    private long loadTimeMillis = 0L;
    private static final InterstitialAdManager INSTANCE;
    //广告对象
    InterstitialAdWrapper interstitialAd;
    AdEventListener adListener = null;
    private String unitId = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new InterstitialAdManager();
        // Assigned here before its declaration, which Java permits; the declaration has no
        // initializer, so this value stands.
        lastShownPlacement = "";
    }

    public static String lastShownPlacement;
    private int retryCount = 0;

    private InterstitialAdManager(){
    }

    // Retry Logic
    final void scheduleRetry() {
        // Cap the exponent at 9
        if(retryCount > 9) retryCount = 9;
        // Retry Delay: 1s, 2s, 4s, 8s, ... 512s
        int delay = (int)Math.pow(2, retryCount) * 1000;

        // Example: calls with counts 0, 1 and 2 post after 1000, 2000 and 4000 ms; from the tenth
        // call on the count is clamped back to 9, keeping the delay at 512000 ms. Earlier posts
        // are not removed, so closely spaced calls queue several retries.
        AppContext.getHandler().postDelayed(retryRunnable, delay);

        retryCount ++;
    }

    final void resetRetryCount() {
        retryCount = 0;
    }
    /**
     * One Runnable per manager, created with it, so every retry runs the same task.
     */
    private final Runnable retryRunnable = new PreloadInterstitialReloadTask(this);

    public static InterstitialAdManager getInstance(){
        return INSTANCE;
    }

    public void markLoadTime(){
        loadTimeMillis = new Date().getTime();
    }

    /**
     * Returns 0 until markLoadTime has run once.
     */
    public long getLoadTimeMillis(){
        return loadTimeMillis;
    }

    public boolean isReady(String placement){
        if(null == interstitialAd){
            return false;
        }
        return interstitialAd.isReady();
    }

    /**
     * When the ad is not ready nothing is shown and no load is started.
     */
    public void showInterstitial(Activity activity, String placement){
        if(isReady(placement)){
            lastShownPlacement = placement;
            interstitialAd.showAdWithActivity(activity, placement);
        }
    }

    public InterstitialAdManager init(Activity activity){
        loadInterstitial(activity);
        return this;
    }

    private void loadInterstitial(Activity activity){
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (null == activity || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Each call that passes the checks creates a new wrapper and listener, replacing the
        // reference held before.
        interstitialAd = new InterstitialAdWrapper(unitId, activity);
        interstitialAd.setListener(new PreloadInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    public InterstitialAdManager setUnitId(String id) {
        //广告单元ID
        unitId = id;
        return this;
    }

    public InterstitialAdManager withUnitId(String id) {
        if (TextUtils.isEmpty(id)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(id, this.unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.unitId = id;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Unlike setUnitId, a changed id loads at once using AppContext's activity.
        loadInterstitial(AppContext.getActivity());
        return this;
    }

    public InterstitialAdManager setAdListener(AdEventListener listener) {
        adListener = listener;
        return this;
    }
}
