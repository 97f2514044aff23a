/*
 * Relays rewarded video events, including onRewarded, to the callback from
 * getRewardedVideoCallback, skipping any event while it is null. The getter is called twice per
 * event, once to test and once to invoke, so a callback swapped in between would receive the
 * event. Only onAdClosed also calls resetRewardedVideoLoops.
 */
package ad.mediation;

import ads.core.PricedAd;
import ads.core.PricedAdListener;

class DelegatingStatusListener implements PricedAdListener {
    final AdMediationManager manager;

    DelegatingStatusListener(AdMediationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShown(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onAdClosed(ad);
        }
        // Reached after the callback returns, or at once without one; failed loads do not reset
        // here, matching the interstitial listener.
        manager.resetRewardedVideoLoops();
    }

    @Override
    public void onAdFailed(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onAdFailed(ad);
        }
    }

    @Override
    public void onAdLoaded(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onAdClicked(ad);
        }
    }

    @Override
    public void onRewarded(PricedAd ad) {
        if (manager.getRewardedVideoCallback() != null) {
            manager.getRewardedVideoCallback().onRewarded(ad);
        }
    }
}
