/*
 * Relays the Bigo interstitial's show events to the listener of one LoopAd, which installs a fresh
 * instance on the manager each time it shows. Only impression, click and close are relayed; the
 * rest are empty.
 */
package loop;

import ads6.AdListener;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

class LoopAdListener implements AdListener {
    final LoopAd ad;

    LoopAdListener(LoopAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdImpression() {
        // The entry is marked loaded only on impression, and before the shown event reaches its
        // listener.
        this.ad.onLoaded();
        if (this.ad.getListener() != null) {
            this.ad.getListener().onAdShown(this.ad);
        }
    }

    @Override
    public void onAdClicked() {
        if (this.ad.getListener() != null) {
            this.ad.getListener().onAdClicked(this.ad);
        }
    }

    @Override
    public void onAdClose() {
        if (this.ad.getListener() != null) {
            this.ad.getListener().onAdClosed(this.ad);
        }
    }

    // the Bigo rewarded video's own callbacks: not this interstitial's
    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
    }

    @Override
    public void onAdRewarded() {
    }

    @Override
    public void onError(AdError adError) {
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
