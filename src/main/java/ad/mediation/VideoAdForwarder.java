package ad.mediation;

import ads2.AdEventListener;

class VideoAdForwarder implements AdEventListener {
    final AdManager adManager;

    VideoAdForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdDisplayed(String id) {
        if(this.adManager.videoListener != null) {
            this.adManager.videoListener.onAdDisplayed(id);
        }
    }

    @Override
    public void onAdLoadFailed(String id) {
        if(this.adManager.videoListener != null) {
            this.adManager.videoListener.onAdLoadFailed(id);
        }
    }

    @Override
    public void onAdClicked(String id) {
        if(this.adManager.videoListener != null) {
            this.adManager.videoListener.onAdClicked(id);
        }
    }

    @Override
    public void onAdClosed(String id) {
        if(this.adManager.videoListener != null) {
            this.adManager.videoListener.onAdClosed(id);
        }
    }

    @Override
    public void onAdLoaded(String id) {
        if(this.adManager.videoListener != null) {
            this.adManager.videoListener.onAdLoaded(id);
        }
    }

    @Override
    public void onAdRewarded(String id) {
        if(this.adManager.videoListener != null) {
            this.adManager.videoListener.onAdRewarded(id);
        }
    }
}
