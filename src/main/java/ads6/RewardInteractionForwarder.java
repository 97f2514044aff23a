/*
 * Relays Bigo rewarded-video interaction callbacks to the RewardVideoManager reached through the
 * held RewardVideoLoadListener. Rewards, clicks, closes and impressions each send a reportEvent
 * carrying the manager's slotId, then notify the manager's optional listener. The manager's
 * adShowing flag is set on impression and cleared on close or error, and both close and error call
 * cancelLoadTimeout. Close also drops rewardVideoAd but starts no new load here.
 */
package ads6;

import android.util.Log;

import codec.StringDecoder;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardAdInteractionListener;

class RewardInteractionForwarder implements RewardAdInteractionListener {
    /**
     * The only route to the shared RewardVideoManager state that every callback below reads and
     * writes.
     */
    final RewardVideoLoadListener rewardVideoLoadListener;

    RewardInteractionForwarder(RewardVideoLoadListener rewardVideoLoadListener) {
        this.rewardVideoLoadListener = rewardVideoLoadListener;
    }

    @Override
    public void onAdRewarded() {

        // The reward is reported and logged before the app's onAdRewarded runs, so the event is
        // recorded even if that listener throws.
        rewardVideoLoadListener.rewardVideoManager.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  rewardVideoLoadListener.rewardVideoManager.slotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),rewardVideoLoadListener.rewardVideoManager.slotId);
        rewardVideoLoadListener.rewardVideoManager.logDebug(RewardVideoManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        if (rewardVideoLoadListener.rewardVideoManager.listener != null) {
            rewardVideoLoadListener.rewardVideoManager.listener.onAdRewarded();
        }
    }

    @Override
    public void onAdClicked() {

        // The slot id fills both the third and the last argument, and the numeric argument is 0.
        rewardVideoLoadListener.rewardVideoManager.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  rewardVideoLoadListener.rewardVideoManager.slotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),rewardVideoLoadListener.rewardVideoManager.slotId);
        rewardVideoLoadListener.rewardVideoManager.logDebug(RewardVideoManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        if (rewardVideoLoadListener.rewardVideoManager.listener != null) {
            rewardVideoLoadListener.rewardVideoManager.listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {

        rewardVideoLoadListener.rewardVideoManager.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  rewardVideoLoadListener.rewardVideoManager.slotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),rewardVideoLoadListener.rewardVideoManager.slotId);
        rewardVideoLoadListener.rewardVideoManager.logDebug(RewardVideoManager.TAG, StringDecoder.decode(new byte[]{}, ""));
        // State is cleared before listener.onAdClose, so an app reacting to the close sees
        // adShowing false and rewardVideoAd null.
        rewardVideoLoadListener.rewardVideoManager.adShowing = false;
        rewardVideoLoadListener.rewardVideoManager.cancelLoadTimeout();
        rewardVideoLoadListener.rewardVideoManager.rewardVideoAd = null;
        if (rewardVideoLoadListener.rewardVideoManager.listener != null) {
            rewardVideoLoadListener.rewardVideoManager.listener.onAdClose();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // An error only resets the timeout and the showing flag and logs the code and message.
        // rewardVideoAd and the app listener are left untouched.
        rewardVideoLoadListener.rewardVideoManager.cancelLoadTimeout();
        rewardVideoLoadListener.rewardVideoManager.adShowing = false;
        Log.v(RewardVideoManager.TAG, StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
    }

    @Override
    public void onAdImpression() {

        rewardVideoLoadListener.rewardVideoManager.reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),  rewardVideoLoadListener.rewardVideoManager.slotId,StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),0,"","", StringDecoder.decode(new byte[]{}, ""),rewardVideoLoadListener.rewardVideoManager.slotId);
        // adShowing becomes true only here, not in onAdOpened.
        rewardVideoLoadListener.rewardVideoManager.adShowing = true;
        if (rewardVideoLoadListener.rewardVideoManager.listener != null) {
            rewardVideoLoadListener.rewardVideoManager.listener.onAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        // Opening is only logged.
        rewardVideoLoadListener.rewardVideoManager.logDebug(RewardVideoManager.TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
