package app.scar;

import com.google.android.gms.ads.AdListener;

/**
 * The GMA listener of a SCAR interstitial: relays every event to the interstitial's callback, and the load also
 * to the display listener.
 */
class ScarAdListener extends AdListener {
  final ScarInterstitialListener owner;

  ScarAdListener(ScarInterstitialListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdLoaded() {
    owner.errorHandler.onAdLoaded();
    if (owner.listener != null) {
      owner.listener.onAdLoaded();
    }
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    owner.errorHandler.onAdFailedToLoad(errorCode, "SCAR ad failed to load");
  }

  @Override
  public void onAdOpened() {
    owner.errorHandler.onAdOpened();
  }

  @Override
  public void onAdClicked() {
    owner.errorHandler.onAdClicked();
  }

  @Override
  public void onAdClosed() {
    owner.errorHandler.onAdClosed();
  }

  @Override
  public void onAdLeftApplication() {
    owner.errorHandler.onAdLeftApplication();
  }
}
