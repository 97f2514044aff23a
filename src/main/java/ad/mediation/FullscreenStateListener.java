package ad.mediation;

import ads.core.FullscreenAd;
import ads.core.FullscreenAdListener;

class FullscreenStateListener implements FullscreenAdListener {

    final AdManager2 adManager;

    FullscreenStateListener(AdManager2 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdOpened(FullscreenAd ad) {
        adManager.adsDisabled = true;
    }


    @Override
    public void onAdClosed(FullscreenAd ad) {
        adManager.adsDisabled = false;

        adManager.notifyNativeReady();
    }

    @Override
    public void onAdFailed(FullscreenAd ad) {
        adManager.adsDisabled = false;

        adManager. notifyNativeReady();
    }

    @Override
    public void onAdIdle(FullscreenAd ad) {

    }
}
