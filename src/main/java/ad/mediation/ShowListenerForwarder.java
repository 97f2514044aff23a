/*
 * Registered by AdManager as AdMediationManager's banner callback, this hands the load, failure,
 * show and close events to AdManager's showListener. It reads the field on each event and drops
 * the event while the field is null.
 */
package ad.mediation;

import ads.core.AdEventListener2;
import ads.core.CallbackAd;

class ShowListenerForwarder implements AdEventListener2 {
    final AdManager adManager;

    ShowListenerForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(CallbackAd ad) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(CallbackAd ad) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdFailedToLoad(ad);
    }

    @Override
    public void onAdShown(CallbackAd ad) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdShown(ad);
    }

    @Override
    public void onAdClosed(CallbackAd ad) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdClosed(ad);
    }
}
