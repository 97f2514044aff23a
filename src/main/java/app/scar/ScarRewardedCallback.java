package app.scar;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * The GMA show callback of a SCAR rewarded ad: relays every event to the rewarded ad's callback.
 */
class ScarRewardedCallback extends RewardedAdCallback {
  final ScarRewarded scarRewarded;

  ScarRewardedCallback(ScarRewarded scarRewarded) {
    this.scarRewarded = scarRewarded;
  }

  @Override
  public void onRewardedAdOpened() {
    scarRewarded.errorHandler.onAdOpened();
  }

  @Override
  public void onRewardedAdClosed() {
    scarRewarded.errorHandler.onAdClosed();
  }

  @Override
  public void onUserEarnedReward(RewardItem reward) {
    scarRewarded.errorHandler.onUserEarnedReward();
  }

  @Override
  public void onRewardedAdFailedToShow(int errorCode) {
    scarRewarded.errorHandler.onAdFailedToShow(errorCode, "SCAR ad failed to show");
  }
}
