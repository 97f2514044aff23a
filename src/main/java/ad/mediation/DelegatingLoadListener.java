/*
 * Relays interstitial ad events to the callback returned by getInterstitialCallback, fetched again
 * on each event, and drops an event while it is null. Only onAdClosed also calls
 * resetInterstitialLoops; loads, shows, failures and clicks leave the manager untouched.
 */
package ad.mediation;

import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;

class DelegatingLoadListener implements InterstitialAdListener {
    final AdMediationManager manager;

    DelegatingLoadListener(AdMediationManager manager) {
        this.manager = manager;
    }


    @Override
    public void onAdLoaded(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onAdLoaded(ad);
        }
    }

    @Override
    public void onAdShown(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onAdClosed(ad);
        }
        // Runs after the callback and whether or not one is set; unlike the banner listener, a
        // failed load does not trigger this reset.
        manager.resetInterstitialLoops();
    }

    @Override
    public void onAdFailed(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onAdFailed(ad);
        }
    }

    @Override
    public void onAdClicked(InterstitialAd2 ad) {
        if (manager.getInterstitialCallback() != null) {
            manager.getInterstitialCallback().onAdClicked(ad);
        }
    }
}
