/*
 * Handles load results for RewardVideoManager. Success caches the ad, clears the timeout and the
 * retry count, attaches an interaction forwarder and informs the app. Failure drops any cached ad,
 * clears the timeout and informs the app, and for one error code it schedules a delayed retry.
 */
package ads6;

import android.util.Log;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardVideoAd;

class RewardVideoLoadListener implements AdLoadListener<RewardVideoAd> {
    final RewardVideoManager rewardVideoManager;

    RewardVideoLoadListener(RewardVideoManager rewardVideoManager) {
        this.rewardVideoManager = rewardVideoManager;
    }

    @Override
    public void onError(AdError adError) {
        Log.v(RewardVideoManager.TAG, codec.StringDecoder.decode(new byte[]{}, "") + adError.getCode() + codec.StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
        this.rewardVideoManager.rewardVideoAd = null;
        this.rewardVideoManager.cancelLoadTimeout();
        if (this.rewardVideoManager.listener != null) {
            this.rewardVideoManager.listener.onError(adError);
        }
        // retry a limited number of times on error code 1000
        if (adError.getCode() == 1000) {
            // The count grows before the check, so with maxRetries 3 retries are posted after the
            // first and second failures (counts 1 and 2); the third failure makes 3 and posts
            // nothing.
            rewardVideoManager.retryCount++;
            if (rewardVideoManager.retryCount < rewardVideoManager.maxRetries) {
                // Posted on AppContextHolder's handler, not the manager's, after 2000 ms;
                // retryTask calls loadRewardAd, which still applies all its guards.
                com.unity3d.sdk.core.AppContextHolder.getHandler().postDelayed(rewardVideoManager.retryTask, 2000L);
            }
        }
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        Log.v(RewardVideoManager.TAG, codec.StringDecoder.decode(new byte[]{}, "") + rewardVideoManager.slotId);
        rewardVideoManager.cancelLoadTimeout();
        rewardVideoManager.rewardVideoAd = rewardVideoAd;
        // Reset only on success, so a later run of failures gets the full retry budget again.
        rewardVideoManager.retryCount = 0;
        rewardVideoManager.rewardVideoAd.setAdInteractionListener(new RewardInteractionForwarder(this));

        if (this.rewardVideoManager.listener != null) {
            this.rewardVideoManager.listener.onAdLoaded(rewardVideoAd);
        }
    }
}
