package ads6;

import android.util.Log;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;

class SplashLoadListener implements AdLoadListener<SplashAd> {
    final BigoSplashAd owner;

    SplashLoadListener(BigoSplashAd bigoSplashAd) {
        this.owner = bigoSplashAd;
    }

    @Override
    public void onAdLoaded(@NonNull SplashAd splashAd) {
        this.owner.loading = false;
        this.owner.loadedAd = splashAd;
        this.owner.loadedAd.setAdInteractionListener(new SplashInteractionListener(this));

        if (this.owner.mAdLoadListener != null) {
            this.owner.mAdLoadListener.onAdLoaded(splashAd);
        }
    }

    @Override
    public void onError(@NonNull AdError adError) {
        Log.v(BigoSplashAd.TAG, codec.StringDecoder.decode(new byte[]{}, "") + adError.getCode() + codec.StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
        this.owner.showing = false;
        this.owner.loading = false;
        this.owner.loadedAd = null;
        if (this.owner.mAdLoadListener != null) {
            this.owner.mAdLoadListener.onError(adError);
        }
    }
}
