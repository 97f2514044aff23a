package app.scar;

import com.google.android.gms.ads.AdListener;

/**
 * The GMA listener of a SCAR interstitial: relays every event to the interstitial's callback, and the load also
 * to the display listener.
 */
class ScarAdListener extends AdListener {
  /**
   * Only the load goes to the display listener as well, and only when one is set. The other events
   * reach the interstitial's callback alone.
   */
  final ScarInterstitialListener owner;

  ScarAdListener(ScarInterstitialListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdLoaded() {
    owner.adLoadCallback.onAdLoaded();
    if (owner.listener != null) {
      owner.listener.onAdLoaded();
    }
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    owner.adLoadCallback.onAdFailedToLoad(errorCode, "SCAR ad failed to load");
  }

  @Override
  public void onAdOpened() {
    owner.adLoadCallback.onAdOpened();
  }

  @Override
  public void onAdClicked() {
    owner.adLoadCallback.onAdClicked();
  }

  @Override
  public void onAdClosed() {
    owner.adLoadCallback.onAdClosed();
  }

  @Override
  public void onAdLeftApplication() {
    owner.adLoadCallback.onAdLeftApplication();
  }
}
