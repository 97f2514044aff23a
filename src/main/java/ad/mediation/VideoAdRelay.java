/*
 * Passes each of its six ad unit id events unchanged to AdManager2's bannerListener, reading that
 * field on every event. A listener set or replaced later takes effect at once, and events are
 * dropped while it is null. It mirrors VideoAdForwarder but targets AdManager2 instead of
 * AdManager.
 */
package ad.mediation;

import ads2.AdEventListener;

class VideoAdRelay implements AdEventListener {
    final AdManager2 adManager2;

    VideoAdRelay(AdManager2 adManager) {
        this.adManager2 = adManager;
    }

    @Override
    public void onAdDisplayed(String adUnitId) {
        if(this.adManager2.bannerListener != null) {
            this.adManager2.bannerListener.onAdDisplayed(adUnitId);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId) {
        if(this.adManager2.bannerListener != null) {
            this.adManager2.bannerListener.onAdLoadFailed(adUnitId);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        if(this.adManager2.bannerListener != null) {
            this.adManager2.bannerListener.onAdClicked(adUnitId);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if(this.adManager2.bannerListener != null) {
            this.adManager2.bannerListener.onAdClosed(adUnitId);
        }
    }

    @Override
    public void onAdLoaded(String adUnitId) {
        if(this.adManager2.bannerListener != null) {
            this.adManager2.bannerListener.onAdLoaded(adUnitId);
        }
    }

    /**
     * The reward event also goes to bannerListener; no separate rewarded listener is used here.
     */
    @Override
    public void onAdRewarded(String adUnitId) {
        if(this.adManager2.bannerListener != null) {
            this.adManager2.bannerListener.onAdRewarded(adUnitId);
        }
    }
}
