package app.scar;

import com.google.android.gms.ads.InterstitialAd;

import ads5.AdListener;
import scarsupport.AdLoadCallback;

/**
 * Holds the GMA ad listener together with the callbacks it forwards to for an interstitial ad.
 */
public class ScarInterstitialListener {
  private com.google.android.gms.ads.AdListener adListener =
      new ScarAdListener(this);
  private InterstitialAd interstitialAd;
  AdListener listener;
  AdLoadCallback errorHandler;

  public ScarInterstitialListener(
      InterstitialAd _interstitialAd, AdLoadCallback _errorHandler) {

    this.interstitialAd = _interstitialAd;

    this.errorHandler = _errorHandler;
  }

  public com.google.android.gms.ads.AdListener getAdListener() {
    return adListener;
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }
}
