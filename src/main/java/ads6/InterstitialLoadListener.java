/*
 * Receives the result of an interstitial ad load and records it on an InterstitialAdManager. On
 * error it clears the manager's held ad; on success it stores the ad. Either way it cancels the
 * manager's pending load timeout. A successful load also attaches an AdInteractionForwarder built
 * from this listener, so later interactions reach the same manager.
 */
package ads6;

import android.util.Log;

import androidx.annotation.NonNull;

import codec.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;

class InterstitialLoadListener implements AdLoadListener<InterstitialAd> {
  /**
   * Writes go straight to the manager's package-visible fields; the forwarder reaches the manager
   * through this reference.
   */
  final InterstitialAdManager interstitialAdManager;

  InterstitialLoadListener(InterstitialAdManager interstitialAdManager) {
    this.interstitialAdManager = interstitialAdManager;
  }

  @Override
  public void onError(@NonNull AdError adError) {
    Log.v(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
    // Dropping any earlier ad means the manager holds no ad after a failed load.
    interstitialAdManager.mInterstitialAd = null;
    interstitialAdManager.cancelInterstitialTimeout();
  }

  @Override
  public void onAdLoaded(@NonNull InterstitialAd ad) {
    Log.v(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    interstitialAdManager.mInterstitialAd = ad;
    interstitialAdManager.cancelInterstitialTimeout();
    // Runs after the ad is stored and reads it back from the manager; the forwarder gets this
    // listener, not the manager.
    interstitialAdManager.mInterstitialAd.setAdInteractionListener(new AdInteractionForwarder(this));
  }
}
