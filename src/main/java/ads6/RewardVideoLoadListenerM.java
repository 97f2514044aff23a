/*
 * Handles reward load results for InterstitialAdManager. Success clears the timeout, caches the
 * ad, attaches a RewardAdEventListener for display events and informs the app. Failure clears the
 * cached ad and timeout and informs the app; unlike RewardVideoLoadListener, no retry is
 * scheduled.
 */
package ads6;

import android.util.Log;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardVideoAd;

class RewardVideoLoadListenerM implements AdLoadListener<RewardVideoAd> {
    final InterstitialAdManager manager;

    RewardVideoLoadListenerM(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        Log.v(InterstitialAdManager.TAG, codec.StringDecoder.decode(new byte[]{}, ""));
        // Clears loading and the pending timeout before caching, so the timeout cannot fire after
        // this success.
        this.manager.cancelRewardTimeout();
        this.manager.rewardVideoAd = rewardVideoAd;
        // The event listener keeps this object to reach the manager.
        this.manager.rewardVideoAd.setAdInteractionListener(new RewardAdEventListener(this));

        if (this.manager.listener != null) {
            this.manager.listener.onAdLoaded(rewardVideoAd);
        }
    }

    @Override
    public void onError(AdError adError) {
        Log.v(InterstitialAdManager.TAG, codec.StringDecoder.decode(new byte[]{}, "") + adError.getCode() + codec.StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
        this.manager.rewardVideoAd = null;
        this.manager.cancelRewardTimeout();
        if (this.manager.listener != null) {
            this.manager.listener.onError(adError);
        }
    }
}
