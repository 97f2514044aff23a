/*
 * Reports the load result of a SplashAd2 to its ad listener. Both success and error first cancel
 * the timeout task that load() posted, so the timeout cannot also fire after a result. An error
 * passes on the SDK's code and message.
 */
package ads.splash;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;

class SplashLoadListener implements AdLoadListener<SplashAd> {
    final SplashAd2 owner;

    SplashLoadListener(SplashAd2 ad) {
        owner = ad;
    }

    @Override
    public void onAdLoaded(@NonNull SplashAd splashAd) {
        com.unity3d.sdk.core.AppContextHolder.getHandler().removeCallbacks(owner.timeoutTask);
        if (owner.getAdListener() != null) {
            owner.getAdListener().onLoaded(owner);
        }
    }

    @Override
    public void onError(@NonNull AdError adError) {
        com.unity3d.sdk.core.AppContextHolder.getHandler().removeCallbacks(owner.timeoutTask);
        if (owner.getAdListener() != null) {
            owner.getAdListener().onError(adError.getCode(), adError.getMessage());
        }
    }
}
