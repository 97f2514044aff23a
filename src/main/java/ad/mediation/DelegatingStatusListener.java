package ad.mediation;

import ads.core.PricedAd;
import ads.core.PricedAdListener;

class DelegatingStatusListener implements PricedAdListener {
    final AdMediationManager manager;

    DelegatingStatusListener(AdMediationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onStart(ad);
        }
    }

    @Override
    public void onFinish(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onFinish(ad);
        }
        manager.resetRewardedVideoLoops();
    }

    @Override
    public void onPause(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onPause(ad);
        }
    }

    @Override
    public void onResume(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onResume(ad);
        }
    }
}
