package ad.mediation;

import ads2.AdEventListener;

class VideoAdRelay implements AdEventListener {
    final AdManager2 adManager2;

    VideoAdRelay(AdManager2 adManager) {
        this.adManager2 = adManager;
    }

    @Override
    public void onAdDisplayed(String adUnitId) {
        if(this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdDisplayed(adUnitId);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId) {
        if(this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdLoadFailed(adUnitId);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        if(this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdClicked(adUnitId);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if(this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdClosed(adUnitId);
        }
    }

    @Override
    public void onAdLoaded(String adUnitId) {
        if(this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdLoaded(adUnitId);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {
        if(this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdRewarded(adUnitId);
        }
    }
}
