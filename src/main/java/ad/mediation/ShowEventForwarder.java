/*
 * Relays the rewarded video callbacks that AdManager registers with AdMediationManager to
 * AdManager's rewardedVideoListener. The field is read on each event, so a listener set later
 * still receives events, and events are dropped while it is null.
 */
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
        if(this.adManager.rewardedVideoListener != null) {
            this.adManager.rewardedVideoListener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailed(PricedAd ad) {
        if(this.adManager.rewardedVideoListener != null) {
            this.adManager.rewardedVideoListener.onAdFailed(ad);
        }
        // Runs even without a listener: each failed rewarded video makes InterstitialAdManager2
        // request an ad, after the listener has been told.
        InterstitialAdManager2.getInstance().requestAd();
    }

    @Override
    public void onAdShown(PricedAd ad) {
        if(this.adManager.rewardedVideoListener != null) {
            this.adManager.rewardedVideoListener.onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(PricedAd ad) {
        if(this.adManager.rewardedVideoListener != null) {
            this.adManager.rewardedVideoListener.onAdClosed(ad);
        }
    }

    @Override
    public void onAdClicked(PricedAd ad) {
        if(this.adManager.rewardedVideoListener != null) {
            this.adManager.rewardedVideoListener.onAdClicked(ad);
        }
    }

    @Override
    public void onRewarded(PricedAd ad) {
        if(this.adManager.rewardedVideoListener != null) {
            this.adManager.rewardedVideoListener.onRewarded(ad);
        }
    }
}
