/*
 * Relays interstitial interaction callbacks from the Bigo ads SDK to the InterstitialAdManager
 * reached through the held InterstitialLoadListener. Clicks, impressions and closes each send a
 * reportEvent carrying the manager's interstitialSlotId, and each also notifies the manager's
 * listener when one is set. The manager's interstitialShowing flag is set on impression and
 * cleared on close or error. Close also cancels the interstitial timeout, drops mInterstitialAd
 * and starts loading the next ad.
 */
package ads6;

import android.util.Log;

import androidx.annotation.NonNull;

import codec.StringDecoder;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

class AdInteractionForwarder implements AdInteractionListener {
    /**
     * The only route to the shared InterstitialAdManager state that every callback below reads and
     * writes.
     */
    final InterstitialLoadListener interstitialLoadListener;

    AdInteractionForwarder(InterstitialLoadListener interstitialLoadListener) {
        this.interstitialLoadListener = interstitialLoadListener;
    }

    @Override
    public void onAdClicked() {

        // The slot id goes in both the third and the last argument position, and the numeric
        // argument is 0.
        interstitialLoadListener.interstitialAdManager.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  interstitialLoadListener.interstitialAdManager.interstitialSlotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),interstitialLoadListener.interstitialAdManager.interstitialSlotId);
        interstitialLoadListener.interstitialAdManager.logDebug(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        // The manager's listener is optional, so each forward is guarded against null.
        if (interstitialLoadListener.interstitialAdManager.listener != null) {
            interstitialLoadListener.interstitialAdManager.listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        // The app listener hears about the close before the manager state is reset and a new load
        // begins.
        if (interstitialLoadListener.interstitialAdManager.listener != null) {
            interstitialLoadListener.interstitialAdManager.listener.onAdClose();
        }

        interstitialLoadListener.interstitialAdManager.logDebug(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));

        interstitialLoadListener.interstitialAdManager.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  interstitialLoadListener.interstitialAdManager.interstitialSlotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),interstitialLoadListener.interstitialAdManager.interstitialSlotId);
        // State is reset before loadInterstitialAd is called, so that call runs with
        // interstitialShowing false and no ad held.
        interstitialLoadListener.interstitialAdManager.interstitialShowing = false;
        interstitialLoadListener.interstitialAdManager.cancelInterstitialTimeout();
        interstitialLoadListener.interstitialAdManager.mInterstitialAd = null;
        interstitialLoadListener.interstitialAdManager.loadInterstitialAd();
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // An error clears only the timeout and the showing flag. It does not drop mInterstitialAd,
        // tell the app listener or start a reload, and it logs through Log.v directly rather than
        // through the manager's logDebug.
        interstitialLoadListener.interstitialAdManager.cancelInterstitialTimeout();
        interstitialLoadListener.interstitialAdManager.interstitialShowing = false;
        Log.v(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        // The ad counts as showing from the impression onward, and the flag is set before the
        // report and the app callback.
        interstitialLoadListener.interstitialAdManager.interstitialShowing = true;
        interstitialLoadListener.interstitialAdManager.logDebug(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));

        interstitialLoadListener.interstitialAdManager.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  interstitialLoadListener.interstitialAdManager.interstitialSlotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),interstitialLoadListener.interstitialAdManager.interstitialSlotId);
        if (interstitialLoadListener.interstitialAdManager.listener != null) {
            interstitialLoadListener.interstitialAdManager.listener.onAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        // Opening is only logged, and the showing state waits for onAdImpression.
        interstitialLoadListener.interstitialAdManager.logDebug(InterstitialAdManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
