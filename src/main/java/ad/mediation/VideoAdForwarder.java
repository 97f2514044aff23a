/*
 * Set by AdManager.attachBanner as BannerAdManager2's listener, this passes each of its six id
 * events unchanged to AdManager's bannerListener. The field is read at event time, so a listener
 * set after initialize still receives events; with no listener the events are dropped.
 */
package ad.mediation;

import ads2.AdEventListener;

class VideoAdForwarder implements AdEventListener {
    final AdManager adManager;

    VideoAdForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdDisplayed(String id) {
        if(this.adManager.bannerListener != null) {
            this.adManager.bannerListener.onAdDisplayed(id);
        }
    }

    @Override
    public void onAdLoadFailed(String id) {
        if(this.adManager.bannerListener != null) {
            this.adManager.bannerListener.onAdLoadFailed(id);
        }
    }

    @Override
    public void onAdClicked(String id) {
        if(this.adManager.bannerListener != null) {
            this.adManager.bannerListener.onAdClicked(id);
        }
    }

    @Override
    public void onAdClosed(String id) {
        if(this.adManager.bannerListener != null) {
            this.adManager.bannerListener.onAdClosed(id);
        }
    }

    @Override
    public void onAdLoaded(String id) {
        if(this.adManager.bannerListener != null) {
            this.adManager.bannerListener.onAdLoaded(id);
        }
    }

    /**
     * Reward events arrive through this listener too and go to bannerListener like the other five.
     */
    @Override
    public void onAdRewarded(String id) {
        if(this.adManager.bannerListener != null) {
            this.adManager.bannerListener.onAdRewarded(id);
        }
    }
}
