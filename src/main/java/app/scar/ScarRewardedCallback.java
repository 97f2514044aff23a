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
    scarRewarded.rewardedLoadCallback.onAdOpened();
  }

  @Override
  public void onRewardedAdClosed() {
    scarRewarded.rewardedLoadCallback.onAdClosed();
  }

  @Override
  public void onUserEarnedReward(RewardItem reward) {
    // The reward item's type and amount are dropped. Only the fact that a reward was earned is
    // passed on.
    scarRewarded.rewardedLoadCallback.onUserEarnedReward();
  }

  @Override
  public void onRewardedAdFailedToShow(int errorCode) {
    // Only the GMA error code is kept. The message is always this fixed text.
    scarRewarded.rewardedLoadCallback.onAdFailedToShow(errorCode, "SCAR ad failed to show");
  }
}
