package app.scar;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class ScarRewardedLoadCallback extends RewardedAdLoadCallback {
  final ScarRewarded scarRewarded;

  ScarRewardedLoadCallback(ScarRewarded scarRewarded) {
    super();
    this.scarRewarded = scarRewarded;
  }

  /**
   * Called when an rewarded ad request failed.
   *
   * @param loadAdError error code of the failure.
   */
  @Override
  public void onRewardedAdFailedToLoad(int loadAdError) {
    this.scarRewarded.errorHandler.onAdFailedToLoad(loadAdError, "SCAR ad failed to show");
  }

  /** Called when an rewarded ad is successfully loaded. */
  @Override
  public void onRewardedAdLoaded() {
    this.scarRewarded.errorHandler.onAdLoaded();
    if(this.scarRewarded.listener != null) this.scarRewarded.listener.onAdLoaded();
  }
}
