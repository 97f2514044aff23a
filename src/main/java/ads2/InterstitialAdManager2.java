/*
 * Singleton that owns one MAX interstitial wrapper for a configured unit id. An id given to
 * configure loads at once, while setUnitId only stores it for the next init or requestAd. Every
 * load path goes through loadInterstitial, which builds a fresh wrapper with
 * InterstitialAdListener2 attached. Retries are posted through scheduleRetry on the app handler
 * with growing delays until resetRetryCount starts them over.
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
 * The MAX interstitial of the primary unit ids (InterstitialAdManager serves the extra ones).
 */
public class InterstitialAdManager2 {

    private static String TAG = "";

    private long loadTimeMillis = 0L;
    private static final InterstitialAdManager2 INSTANCE;
    InterstitialAdWrapper interstitialAd;
    AdEventListener adListener = null;
    private String unitId = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new InterstitialAdManager2();
        lastShownPlacement = "";
    }

    public static String lastShownPlacement;
    private int retryCount = 0;

    private InterstitialAdManager2() {
    }

    // Retries with a delay of 1s, 2s, 4s, ... 512s
    final void scheduleRetry() {
        // The cap holds the delay at 2^9 s = 512 s from the tenth call on; for example, retryCount
        // 3 gives 8 × 1000 = 8000 ms, and the count then becomes 4.
        if (retryCount > 9) retryCount = 9;
        int delay = (int) Math.pow(2, retryCount) * 1000;

        AppContext.getHandler().postDelayed(retryRunnable, delay);

        retryCount++;
    }

    final void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Set during field initialization, which the static block's constructor call also runs, so it
     * exists before any retry is scheduled.
     */
    private final Runnable retryRunnable = new InterstitialReloadTask(this);

    public static InterstitialAdManager2 getInstance() {
        return INSTANCE;
    }

    public void markLoadTime() {
        loadTimeMillis = new Date().getTime();
    }

    public boolean isInterstitialAvailable(String placement) {
        // The placement is not consulted; readiness comes from the wrapper alone.
        if (null == interstitialAd) {
            return false;
        }
        return interstitialAd.isReady();
    }

    public void showInterstitial(Activity activity, String placement) {
        if (isInterstitialAvailable(placement)) {
            // The placement is recorded only when a show is actually started.
            lastShownPlacement = placement;
            interstitialAd.showAdWithActivity(activity, placement);
        }
    }

    public InterstitialAdManager2 init(Activity activity) {
        loadInterstitial(activity);
        return this;
    }

    public void requestAd() {
        if (null == interstitialAd) {
            // With no wrapper yet, a full load runs against the current activity; otherwise the
            // existing wrapper reloads.
            loadInterstitial(AppContext.getActivity());
            return;
        }
        interstitialAd.loadAd();
    }

    private void loadInterstitial(Activity activity) {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // A finishing activity is refused as well, because the wrapper is built on the activity
        // passed in here.
        if (null == activity || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Each pass replaces the previous wrapper and its listener.
        interstitialAd = new InterstitialAdWrapper(unitId, activity);
        interstitialAd.setListener(new InterstitialAdListener2(this));
        interstitialAd.loadAd();
    }

    public InterstitialAdManager2 setUnitId(String id) {
        unitId = id;
        return this;
    }

    public InterstitialAdManager2 configure(String id) {
        if (TextUtils.isEmpty(id)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        // Passing the current id again does nothing, so repeated configuration does not restart a
        // load.
        if (TextUtils.equals(id, this.unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.unitId = id;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        loadInterstitial(AppContext.getActivity());
        return this;
    }

    public InterstitialAdManager2 setAdListener(AdEventListener listener) {
        adListener = listener;
        return this;
    }
}
