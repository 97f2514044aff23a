package scarsupport;

/**
 * Callbacks of a SCAR interstitial, relayed from the GMA ad listener.
 */
public interface AdLoadCallback {
  void onAdLoaded();

  /**
   * The code and message are passed on from the GMA load error.
   */
  void onAdFailedToLoad(int errorCode, String errorMessage);

  void onAdOpened();

  void onAdClicked();

  void onAdClosed();

  void onAdLeftApplication();
}
