/*
 * Turns the rewarded-video SDK callbacks into calls on the owning RewardVideoAdapter's two
 * listeners. Load results go to the timed-ad listener, while reward, impression, click and close
 * go to the ad listener. Each forward is skipped while that listener is null.
 */
package app.ads.reward;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

import ads6.AdListener;
import codec.StringDecoder;

class RewardVideoAdListener implements AdListener {
    final RewardVideoAdapter adapter;

    RewardVideoAdListener(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdRewarded() {
        if (this.adapter.getAdListener() != null) {
            this.adapter.getAdListener().onRewarded(this.adapter);
        }
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        // Removing the timeout posted by load keeps it from firing after this load result has been
        // reported.
        com.unity3d.sdk.core.AppContextHolder.getHandler().removeCallbacks(this.adapter.timeoutTask);
        if (this.adapter.getTimedAdListener() != null) {
            this.adapter.getTimedAdListener().onLoaded(this.adapter);
        }
    }

    @Override
    public void onError(AdError adError) {
        // Cancelled here too, so a failed load reports one error and no timeout.
        com.unity3d.sdk.core.AppContextHolder.getHandler().removeCallbacks(this.adapter.timeoutTask);

        if (this.adapter.getTimedAdListener() != null) {
            // The message joins two decoded prefixes, the adapter's network and price, two spaces
            // and the SDK message; the SDK error code is passed through as is.
            this.adapter.getTimedAdListener().onError(adError.getCode(), StringDecoder.decode(new byte[]{}, "") + this.adapter.getNetwork() + StringDecoder.decode(new byte[]{}, "") + this.adapter.getPrice() + "  " + adError.getMessage());
        }
    }

    @Override
    public void onAdImpression() {
        // The adapter's own onLoaded runs at impression, not in onAdLoaded, before the ad listener
        // hears onAdShown.
        this.adapter.onLoaded();
        if (this.adapter.getAdListener() != null) {
            this.adapter.getAdListener().onAdShown(this.adapter);
        }
    }

    @Override
    public void onAdClicked() {
        if (this.adapter.getAdListener() != null) {
            this.adapter.getAdListener().onAdClicked(this.adapter);
        }
    }

    @Override
    public void onAdClose() {
        if (this.adapter.getAdListener() != null) {
            this.adapter.getAdListener().onAdClosed(this.adapter);
        }
    }

    @Override
    public void onAdError(AdError adError) {  }
}
