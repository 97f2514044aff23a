package ad.mediation;

import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads2.InterstitialAdManager2;

class ShowEventForwarder implements PricedAdListener {
    final AdManager adManager;

    ShowEventForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(PricedAd ad) {
        if(this.adManager.adListener != null) {
            this.adManager.adListener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(PricedAd ad) {
        if(this.adManager.adListener != null) {
            this.adManager.adListener.onAdFailedToLoad(ad);
        }
        InterstitialAdManager2.getInstance().requestAd();
    }

    @Override
    public void onAdShown(PricedAd ad) {
        if(this.adManager.adListener != null) {
            this.adManager.adListener.onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(PricedAd ad) {
        if(this.adManager.adListener != null) {
            this.adManager.adListener.onAdClosed(ad);
        }
    }
}
