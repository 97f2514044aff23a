/*
 * Relays Bigo splash interaction callbacks to the BigoSplashAd reached through the held
 * SplashLoadListener, forwarding each one to the ad's interactionListener when set. Impression
 * marks the ad as showing. Close, finish and skip clear adShowing and call loadAd to fetch the
 * next splash ad, and an error also calls loadAd. Click and impression also send reportEvent with
 * the ad's slotId.
 */
package ads6;

import android.util.Log;

import androidx.annotation.NonNull;

import codec.StringDecoder;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.SplashAdInteractionListener;

class SplashInteractionForwarder implements SplashAdInteractionListener {
    final SplashLoadListener loadListener;

    SplashInteractionForwarder(SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        if (loadListener.bigoSplashAd.interactionListener != null) {
            loadListener.bigoSplashAd.interactionListener.onAdClicked();
        }

        loadListener.bigoSplashAd.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  loadListener.bigoSplashAd.slotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),loadListener.bigoSplashAd.slotId);
    }

    @Override
    public void onAdClosed() {
        // Close is the only callback here that resets loading as well as adShowing, and loadAd
        // returns early while either flag is true.
        loadListener.bigoSplashAd.adShowing = false;
        loadListener.bigoSplashAd.loading = false;
        if (loadListener.bigoSplashAd.interactionListener != null) {
            loadListener.bigoSplashAd.interactionListener.onAdClosed();
        }
        // The reload starts only after the app has been told of the close.
        loadListener.bigoSplashAd.loadAd();
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        Log.d(BigoSplashAd.TAG, StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
        if (loadListener.bigoSplashAd.interactionListener != null) {
            loadListener.bigoSplashAd.interactionListener.onAdError(adError);
        }
        // adShowing is not cleared on this path, so if it was true this loadAd returns without
        // sending a request.
        loadListener.bigoSplashAd.loadAd();
    }

    @Override
    public void onAdFinished() {
        // loading is not reset here, so the following loadAd sends a request only if loading was
        // already false.
        loadListener.bigoSplashAd.adShowing = false;
        if (loadListener.bigoSplashAd.interactionListener != null) {
            loadListener.bigoSplashAd.interactionListener.onAdFinished();
        }
        loadListener.bigoSplashAd.loadAd();
    }

    @Override
    public void onAdImpression() {
        // The flag is set before forwarding, so the app listener already sees the ad as showing.
        loadListener.bigoSplashAd.adShowing = true;
        if (loadListener.bigoSplashAd.interactionListener != null) {
            loadListener.bigoSplashAd.interactionListener.onAdImpression();
        }
        loadListener.bigoSplashAd.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  loadListener.bigoSplashAd.slotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),loadListener.bigoSplashAd.slotId);
    }

    @Override
    public void onAdOpened() {
        if (loadListener.bigoSplashAd.interactionListener != null) {
            loadListener.bigoSplashAd.interactionListener.onAdOpened();
        }
    }

    @Override
    public void onAdSkipped() {
        loadListener.bigoSplashAd.adShowing = false;
        if (loadListener.bigoSplashAd.interactionListener != null) {
            loadListener.bigoSplashAd.interactionListener.onAdSkipped();
        }
        loadListener.bigoSplashAd.loadAd();
    }
}
