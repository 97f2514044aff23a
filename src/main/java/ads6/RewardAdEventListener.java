/*
 * Receives display events for a reward ad loaded by InterstitialAdManager, reports impression,
 * click, close and reward to analytics, and forwards them to the manager's AdListener. It reaches
 * the manager through the RewardVideoLoadListenerM that created it. Impression and close toggle
 * rewardShowing, which blocks new reward loads while an ad is on screen. Close then drops the used
 * ad and starts loading the next one.
 */
package ads6;

import android.util.Log;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardAdInteractionListener;

class RewardAdEventListener implements RewardAdInteractionListener {
    final RewardVideoLoadListenerM loadListener;

    RewardAdEventListener(RewardVideoLoadListenerM rewardVideoLoadListenerM) {
        this.loadListener = rewardVideoLoadListenerM;
    }

    @Override
    public void onAdImpression() {
        String str = codec.StringDecoder.decode(new byte[]{}, "");
        String str2 = codec.StringDecoder.decode(new byte[]{}, "");
        // The reward slot id is passed twice, as the mediation source argument and as the network
        // argument of reportEvent.
        String str3 = this.loadListener.manager.rewardSlotId;
        String str4 = codec.StringDecoder.decode(new byte[]{}, "");
        String str5 = codec.StringDecoder.decode(new byte[]{}, "");
        String str6 = this.loadListener.manager.rewardSlotId;
        this.loadListener.manager.reportEvent(str, str2, str3, str4, str5, 0.0d, "", "", codec.StringDecoder.decode(new byte[]{}, ""), str6);
        // Set after the event is reported; loadRewardAd refuses to start until close or a display
        // error resets it.
        this.loadListener.manager.rewardShowing = true;
        if (this.loadListener.manager.listener != null) {
            this.loadListener.manager.listener.onAdImpression();
        }
    }

    @Override
    public void onAdClicked() {
        String str = codec.StringDecoder.decode(new byte[]{}, "");
        String str2 = codec.StringDecoder.decode(new byte[]{}, "");
        String str3 = this.loadListener.manager.rewardSlotId;
        String str4 = codec.StringDecoder.decode(new byte[]{}, "");
        String str5 = codec.StringDecoder.decode(new byte[]{}, "");
        String str6 = this.loadListener.manager.rewardSlotId;
        this.loadListener.manager.reportEvent(str, str2, str3, str4, str5, 0.0d, "", "", codec.StringDecoder.decode(new byte[]{}, ""), str6);
        this.loadListener.manager.logDebug(InterstitialAdManager.TAG, codec.StringDecoder.decode(new byte[]{}, ""));
        // The app hears of the click only after the analytics event and debug log.
        if (this.loadListener.manager.listener != null) {
            this.loadListener.manager.listener.onAdClicked();
        }
    }

    /**
     * Only logged; nothing is forwarded to the app listener.
     */
    @Override
    public void onAdOpened() {
        this.loadListener.manager.logDebug(InterstitialAdManager.TAG, codec.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdClosed() {
        String str = codec.StringDecoder.decode(new byte[]{}, "");
        String str2 = codec.StringDecoder.decode(new byte[]{}, "");
        String str3 = this.loadListener.manager.rewardSlotId;
        String str4 = codec.StringDecoder.decode(new byte[]{}, "");
        String str5 = codec.StringDecoder.decode(new byte[]{}, "");
        String str6 = this.loadListener.manager.rewardSlotId;
        this.loadListener.manager.reportEvent(str, str2, str3, str4, str5, 0.0d, "", "", codec.StringDecoder.decode(new byte[]{}, ""), str6);
        this.loadListener.manager.logDebug(InterstitialAdManager.TAG, codec.StringDecoder.decode(new byte[]{}, ""));
        // Cleared before the listener and the reload run, so a load started from onAdClose or
        // below is not refused as showing.
        this.loadListener.manager.rewardShowing = false;
        if (this.loadListener.manager.listener != null) {
            this.loadListener.manager.listener.onAdClose();
        }
        // Clears any stale loading flag and pending timeout so the reload below is not refused as
        // still loading.
        this.loadListener.manager.cancelRewardTimeout();
        // A shown ad is not reused; isRewardReady reports false until the reload succeeds.
        this.loadListener.manager.rewardVideoAd = null;
        // Starts the next ad; it returns silently if offline or not initialized.
        this.loadListener.manager.loadRewardAd();
    }

    @Override
    public void onAdRewarded() {
        String str = codec.StringDecoder.decode(new byte[]{}, "");
        String str2 = codec.StringDecoder.decode(new byte[]{}, "");
        String str3 = this.loadListener.manager.rewardSlotId;
        String str4 = codec.StringDecoder.decode(new byte[]{}, "");
        String str5 = codec.StringDecoder.decode(new byte[]{}, "");
        String str6 = this.loadListener.manager.rewardSlotId;
        this.loadListener.manager.reportEvent(str, str2, str3, str4, str5, 0.0d, "", "", codec.StringDecoder.decode(new byte[]{}, ""), str6);
        this.loadListener.manager.logDebug(InterstitialAdManager.TAG, codec.StringDecoder.decode(new byte[]{}, ""));
        // Forwarded separately from onAdClose; the reward callback does not touch any flags.
        if (this.loadListener.manager.listener != null) {
            this.loadListener.manager.listener.onAdRewarded();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // Resets loading and showing so a later loadRewardAd is not blocked; rewardVideoAd is left
        // as it was.
        this.loadListener.manager.cancelRewardTimeout();
        this.loadListener.manager.rewardShowing = false;
        Log.v(InterstitialAdManager.TAG, codec.StringDecoder.decode(new byte[]{}, "") + adError.getCode() + codec.StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
    }
}
