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
  AdLoadCallback adLoadCallback;

  public ScarInterstitialListener(
      InterstitialAd interstitialAd, AdLoadCallback adLoadCallback) {

    this.interstitialAd = interstitialAd;

    this.adLoadCallback = adLoadCallback;
  }

  public com.google.android.gms.ads.AdListener getAdListener() {
    return adListener;
  }

  public void setListener(AdListener listener) {
    this.listener = listener;
  }
}
