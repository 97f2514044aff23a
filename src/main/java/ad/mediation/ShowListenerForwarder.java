package ad.mediation;

import ads.core.AdEventListener2;
import adcore.ReadyAd;

class ShowListenerForwarder implements AdEventListener2 {
    final AdManager adManager;

    ShowListenerForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(ReadyAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdLoaded(readyAd);
    }

    @Override
    public void onAdFailedToLoad(ReadyAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdFailedToLoad(readyAd);
    }

    @Override
    public void onAdShown(ReadyAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdShown(readyAd);
    }

    @Override
    public void onAdClosed(ReadyAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdClosed(readyAd);
    }
}
