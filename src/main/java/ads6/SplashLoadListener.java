/*
 * Handles splash ad load results for BigoSplashAd. Success clears loading, caches the ad, attaches
 * an interaction forwarder and then informs the app's load listener. Failure clears loading,
 * showing and the cached ad before informing it.
 */
package ads6;

import android.util.Log;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;

class SplashLoadListener implements AdLoadListener<SplashAd> {
    final BigoSplashAd bigoSplashAd;

    SplashLoadListener(BigoSplashAd bigoSplashAd) {
        this.bigoSplashAd = bigoSplashAd;
    }

    @Override
    public void onAdLoaded(@NonNull SplashAd splashAd) {
        // Loading is cleared before caching and notifying, so a load started from the app callback
        // is not refused.
        this.bigoSplashAd.loading = false;
        this.bigoSplashAd.splashAd = splashAd;
        this.bigoSplashAd.splashAd.setAdInteractionListener(new SplashInteractionForwarder(this));

        if (this.bigoSplashAd.mAdLoadListener != null) {
            this.bigoSplashAd.mAdLoadListener.onAdLoaded(splashAd);
        }
    }

    @Override
    public void onError(@NonNull AdError adError) {
        Log.v(BigoSplashAd.TAG, codec.StringDecoder.decode(new byte[]{}, "") + adError.getCode() + codec.StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
        // Failure also resets adShowing, leaving the holder idle for another attempt.
        this.bigoSplashAd.adShowing = false;
        this.bigoSplashAd.loading = false;
        this.bigoSplashAd.splashAd = null;
        if (this.bigoSplashAd.mAdLoadListener != null) {
            this.bigoSplashAd.mAdLoadListener.onError(adError);
        }
    }
}
