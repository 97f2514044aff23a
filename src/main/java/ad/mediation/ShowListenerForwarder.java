package ad.mediation;

import ads.core.CallbackAdListener;
import ads.core.CallbackAd;

class ShowListenerForwarder implements CallbackAdListener {
    final AdManager adManager;

    ShowListenerForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(CallbackAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdLoaded(readyAd);
    }

    @Override
    public void onAdFailedToLoad(CallbackAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdFailedToLoad(readyAd);
    }

    @Override
    public void onAdShown(CallbackAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdShown(readyAd);
    }

    @Override
    public void onAdClosed(CallbackAd readyAd) {
        if(this.adManager.showListener != null)
            this.adManager.showListener.onAdClosed(readyAd);
    }
}
