/*
 * Turns the Bigo rewarded video's callbacks into calls on the listener of one NetworkAdapter,
 * skipping each call when that listener is null.
 */
package ads.network;

import ads6.AdListener;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

class NetworkAdListener implements AdListener {
    final NetworkAdapter adapter;

    NetworkAdListener(NetworkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdImpression() {
        // An impression marks the adapter loaded before onAdShown is reported.
        this.adapter.onLoaded();
        if (this.adapter.getListener() != null) {
            this.adapter.getListener().onAdShown(this.adapter);
        }
    }

    @Override
    public void onAdRewarded() {
        if (this.adapter.getListener() != null) {
            this.adapter.getListener().onRewarded(this.adapter);
        }
    }

    @Override
    public void onAdClicked() {
        if (this.adapter.getListener() != null) {
            this.adapter.getListener().onAdClicked(this.adapter);
        }
    }

    @Override
    public void onAdClose() {
        if (this.adapter.getListener() != null) {
            this.adapter.getListener().onAdClosed(this.adapter);
        }
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        if (this.adapter.getListener() != null) {
            this.adapter.getListener().onAdLoaded(this.adapter);
        }
    }

    @Override
    public void onError(AdError adError) {
        // The AdError is not passed on; only the adapter reaches onAdFailed.
        if (this.adapter.getListener() != null) {
            this.adapter.getListener().onAdFailed(this.adapter);
        }
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
