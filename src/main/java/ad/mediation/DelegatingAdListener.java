/*
 * Passes banner ad events on to the manager's bannerCallback, read fresh at each event so a
 * callback set or cleared later takes effect; an event is dropped while it is null. Failed loads
 * and closes also call resetBannerLoops.
 */
package ad.mediation;

import ads.core.CallbackAd;
import ads.core.AdEventListener2;

class DelegatingAdListener implements AdEventListener2 {

    final AdMediationManager manager;

    DelegatingAdListener(AdMediationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(CallbackAd ad) {
        if (manager.bannerCallback != null) {
            manager.bannerCallback.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(CallbackAd ad) {
        if (manager.bannerCallback != null) {
            manager.bannerCallback.onAdFailedToLoad(ad);
        }

        // Called outside the null check, so it runs even when no callback is set.
        manager.resetBannerLoops();
    }

    @Override
    public void onAdShown(CallbackAd ad) {
        if (manager.bannerCallback != null) {
            manager.bannerCallback.onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(CallbackAd ad) {
        if (manager.bannerCallback != null) {
            manager.bannerCallback.onAdClosed(ad);
        }

        manager.resetBannerLoops();
    }
}
