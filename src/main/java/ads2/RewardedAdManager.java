/*
 * Loads and shows a rewarded ad for one configured unit id through a process-wide singleton. init
 * and configure call loadRewardedAd, which checks the id and activity, attaches a
 * RewardedInterstitialAdListener and starts a load. scheduleRetry and resetRetryCount keep a
 * backoff counter for reloads posted to the app handler. hasRewardedVideo reports readiness and
 * restarts a load after a 45-second stale window, and showRewardedVideo shows only when that check
 * returns true.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import ads4.RewardedAd;
import app.AppContext;
import codec.StringDecoder;

public class RewardedAdManager {
    private static String TAG = StringDecoder.c(new byte[]{}, "");

    private static final RewardedAdManager INSTANCE = new RewardedAdManager();

    double revenue = 0;
    String networkName = null;
    private String unitId = "";

    public static String placement = "";

    RewardedAd rewardedAd;

    // Autoretry
    private int retryAttempt = 0;
    long lastLoadTime = 0;

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    private RewardedAdManager() {
        // Nothing here
    }

    public RewardedAdManager init(final Activity activity) {
        loadRewardedAd(activity);
        return this;
    }

    private void loadRewardedAd(final Activity activity) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                Log.e(TAG, StringDecoder.c(new byte[]{}, ""));
                return;
            }
            if (unitId.equals(StringDecoder.c(new byte[]{}, ""))) {
                Log.e(TAG,StringDecoder.c(new byte[]{}, ""));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, StringDecoder.c(new byte[]{}, ""));
                return;
            }
            rewardedAd = RewardedAd.getInstance(unitId, activity);

            rewardedAd.setListener(new RewardedInterstitialAdListener(RewardedAdManager.this));
            rewardedAd.loadAd();
        } catch (Exception e) {
            // Any exception during setup or load is printed and swallowed, so callers never see a
            // failure here.
            e.printStackTrace();
        }
    }

    /**
     * Schedules a reload with exponential backoff, capped at 2^9 seconds.
     */
    final void scheduleRetry() {
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        // The delay doubles per attempt: attempt 0 waits 1000 ms, attempt 3 waits 8000 ms, and the
        // cap of 9 gives 512000 ms.
        int delayMillis = (int) Math.pow(2, retryAttempt) * 1000;
        AppContext.getHandler().postDelayed(retryRunnable, delayMillis);
        // Incremented after scheduling, so it can reach 10. The clamp above brings it back to 9 on
        // the next call.
        retryAttempt++;
    }

    private final Runnable retryRunnable = new RewardedReloadTask(RewardedAdManager.this);

    final void resetRetryCount() {
        retryAttempt = 0;
    }


    public String getNetworkName() {
        return networkName;
    }

    /**
     * Scaled by 1000, so a stored revenue of 0.0025 is reported as 2.5.
     */
    public double getRevenue() { return revenue * 1000; }

    public boolean hasRewardedVideo(String placement) {
        if (rewardedAd == null) {
            return false;
        }
        boolean isReady = rewardedAd.isReady();
        // If lastLoadTime was set 50 seconds ago and no ad is ready, a new load starts. The
        // timestamp then drops to 0, so this fires once until it is set again.
        boolean isLongDelayPassed = lastLoadTime > 0 && (System.currentTimeMillis() - lastLoadTime > TimeUnit.SECONDS.toMillis(45));
        if (isReady) {
            return true;
        } else if (isLongDelayPassed) {
            lastLoadTime = 0;
            rewardedAd.loadAd();
        }
        return false;
    }

    public void showRewardedVideo(final Activity activity, String placement) {
        if (hasRewardedVideo(placement)) {
            // Stored in the static field before showing, so code outside this instance can read
            // which placement is on screen.
            RewardedAdManager.placement = placement;
            rewardedAd.showAdOnActivity(activity, placement);
        }
    }


    public RewardedAdManager setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public RewardedAdManager configure(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
            return this;
        }
        if (unitId.equals(this.unitId)) {
            Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
            return this;
        }
        this.unitId = unitId;
        Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
        // Unlike setUnitId, a changed id loads at once using AppContext.getActivity().
        loadRewardedAd(AppContext.getActivity());
        return this;
    }

    public RewardedAdManager setAdListener(final AdEventListener listener) {
        this.adListener = listener;
        return this;
    }

    AdEventListener adListener = null;
}
