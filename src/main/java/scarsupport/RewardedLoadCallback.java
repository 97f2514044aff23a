package scarsupport;

/**
 * Callbacks of a SCAR rewarded ad, relayed from the GMA rewarded load and show callbacks.
 */
public interface RewardedLoadCallback {
  void onAdLoaded();

  void onAdFailedToLoad(int errorCode, String errorMessage);

  void onAdOpened();

  void onAdClosed();

  /**
   * Separate from onAdClosed: a close alone does not mean a reward was earned.
   */
  void onUserEarnedReward();

  void onAdFailedToShow(int errorCode, String errorMessage);
}
