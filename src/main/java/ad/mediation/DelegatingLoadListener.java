package ad.mediation;

import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;

class DelegatingLoadListener implements InterstitialAdListener {
    final AdMediationManager manager;

    DelegatingLoadListener(AdMediationManager manager) {
        this.manager = manager;
    }


    @Override
    public void onReady(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onReady(ad);
        }
    }

    @Override
    public void onStarted(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onStarted(ad);
        }
    }

    @Override
    public void onCompleted(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onCompleted(ad);
        }
        manager.resetInterstitialLoops();
    }
}
