/*
 * Process-wide singleton that loads and shows a rewarded ad through ads4.RewardedAd. init and
 * setUnitIdAndLoad start a load on an activity. hasRewardedVideo reports readiness and may start a
 * reload of an ad that has been waiting too long. showRewardedVideo records the placement in a
 * static field and then shows the ad. scheduleRetry and resetRetryCount are package-level hooks
 * that retry with exponential backoff, posting retryRunnable on the handler from AppContext.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads4.RewardedAd;
import app.AppContext;

public class RewardedAdManager2 {
    private String unitId = "";
    RewardedAd rewardedAd;
    private static String TAG = "";
    private int retryCount = 0;
    /**
     * Zero means unset. hasRewardedVideo clears it when it starts a reload, so each recorded time
     * triggers at most one such reload.
     */
    long lastLoadTime = 0L;
    private static final RewardedAdManager2 INSTANCE;
    public static String placement;
    AdEventListener adListener = null;
    /**
     * A single shared Runnable instance, so repeated retries post the same task object.
     */
    private final Runnable retryRunnable = new RetryRunnable(this);

    private RewardedAdManager2() {
    }

    /**
     * Rejects an empty id, an id equal to the decoded string, and a missing or finishing activity,
     * logging each case. Any exception from creating or loading is caught and printed, so it never
     * reaches the caller.
     */
    private void loadRewardedAd(Activity activity) {
        try {
            if (TextUtils.isEmpty(this.unitId)) {
                Log.e(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            } else if (TextUtils.equals(this.unitId, codec.StringDecoder.decode(new byte[]{}, ""))) {
                Log.e(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            } else if (activity != null && !activity.isFinishing()) {
                // Replaces the previous ad reference and attaches a new listener on each load.
                this.rewardedAd = RewardedAd.getInstance(this.unitId, activity);
                this.rewardedAd.setListener(new RewardedAdEventListener(this));
                this.rewardedAd.loadAd();
            } else {
                Log.e(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void scheduleRetry() {
        // The count is capped at 9, so the delay is 2^count seconds, from 1 s up to 512 s. For
        // example, retryCount 3 gives 8 * 1000 = 8000 ms.
        if (this.retryCount > 9) {
            this.retryCount = 9;
        }

        int delayMillis = (int) Math.pow(2.0, this.retryCount) * 1000;
        AppContext.getHandler().postDelayed(this.retryRunnable, delayMillis);
        // Incremented after posting. The stored count can reach 10, but the cap above keeps each
        // later delay at 512 s.
        ++this.retryCount;
    }

    final void resetRetryCount() {
        this.retryCount = 0;
    }

    public static RewardedAdManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Loads only for a non-empty id that differs from the current one, using the activity from
     * AppContext.getActivity(). setUnitId changes the id without loading.
     */
    public RewardedAdManager2 setUnitIdAndLoad(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            return this;
        } else if (TextUtils.equals(unitId, this.unitId)) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            return this;
        } else {
            this.unitId = unitId;
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            this.loadRewardedAd(AppContext.getActivity());
            return this;
        }
    }

    public boolean hasRewardedVideo(String placement) {
        if (this.rewardedAd == null) {
            return false;
        } else if (this.rewardedAd.isReady()) {
            return true;
        } else {
            // When no ad is ready and more than 45 s have passed since a recorded time, this
            // starts one reload and clears the time. For example, lastLoadTime 10000 and a current
            // time of 56000 give 46000 > 45000, so it reloads.
            if (this.lastLoadTime > 0L && System.currentTimeMillis() - this.lastLoadTime > 45000L) {
                this.lastLoadTime = 0L;
                this.rewardedAd.loadAd();
            }

            return false;
        }
    }

    public RewardedAdManager2 init(Activity activity) {
        this.loadRewardedAd(activity);
        return this;
    }

    public void showRewardedVideo(Activity activity, String placement) {
        if (this.hasRewardedVideo(placement)) {
            // The placement is stored in the static field before showing, so any code that reads
            // RewardedAdManager2.placement during the show sees this value.
            RewardedAdManager2.placement = placement;
            this.rewardedAd.showAdOnActivity(activity, placement);
        }

    }

    static {
        TAG = codec.StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new RewardedAdManager2();
        placement = "";
    }

    public RewardedAdManager2 setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public RewardedAdManager2 setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
