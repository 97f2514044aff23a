package ads6;

import android.util.Log;

import androidx.annotation.NonNull;

import codec.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;

class InterstitialLoadListener implements AdLoadListener<InterstitialAd> {
  final InterstitialAdManager manager;

  InterstitialLoadListener(InterstitialAdManager manager) {
    this.manager = manager;
  }

  @Override
  public void onError(@NonNull AdError adError) {
    Log.v(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
    manager.mInterstitialAd = null;
    manager.cancelInterstitialTimeout();
  }

  @Override
  public void onAdLoaded(@NonNull InterstitialAd ad) {
    Log.v(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    manager.mInterstitialAd = ad;
    manager.cancelInterstitialTimeout();
    manager.mInterstitialAd.setAdInteractionListener(new AdInteractionForwarder(this));
  }
}
