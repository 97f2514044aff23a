/*
 * Holds two GMA rewarded callbacks, each built in a field initializer with a back-reference to
 * this holder. It also keeps the RewardedLoadCallback given at construction and the caller's
 * AdListener, which is set later through setListener. ScarRewardedLoadCallback reads both fields
 * to report load results.
 */
package app.scar;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads5.AdListener;
import scarsupport.RewardedLoadCallback;

public class ScarRewarded {
  private RewardedAd rewardedAd;
  private RewardedAdLoadCallback loadCallback = new ScarRewardedLoadCallback(this);
  private RewardedAdCallback rewardedCallback = new ScarRewardedCallback(this);

  /**
   * Null until setListener is called, and ScarRewardedLoadCallback checks it before forwarding
   * onAdLoaded.
   */
  AdListener listener;

  /**
   * This receives every load success and failure, regardless of whether a listener is set.
   */
  RewardedLoadCallback rewardedLoadCallback;

  public ScarRewarded(RewardedAd rewardedAd, RewardedLoadCallback rewardedLoadCallback) {
    this.rewardedAd = rewardedAd;
    this.rewardedLoadCallback = rewardedLoadCallback;
  }

  public RewardedAdCallback getRewardedCallback() {
    return rewardedCallback;
  }

  public RewardedAdLoadCallback getLoadCallback() {
    return loadCallback;
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }
}
