/*
 * Passes MAX rewarded-ad callbacks on to the listener held by the owning RewardedAd, read at call
 * time so it may be null or replaced later. Click, display, hide and reward callbacks also send an
 * event to AdAnalytics.trackAdEvent after the caller's listener runs. Load, load-failure,
 * display-failure and video start/complete callbacks are forwarded only.
 */
package ads4;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import codec.StringDecoder;

class RewardedListenerForwarder implements MaxRewardedAdListener {
    final RewardedAd rewardedAd;

    RewardedListenerForwarder(RewardedAd ad) {
        rewardedAd = ad;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onAdClicked(ad);

        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onAdDisplayFailed(ad, error);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onAdDisplayed(ad);

        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }

    /**
     * After the caller's listener handles the hide, an analytics event is logged.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onAdHidden(ad);
        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onAdLoadFailed(adUnitId, error);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onAdLoaded(ad);
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onRewardedVideoCompleted(ad);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onRewardedVideoStarted(ad);
    }

    /**
     * The reward goes to the caller's listener before analytics, so a listener exception would
     * stop the event from being logged.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        if (rewardedAd.mListener != null) rewardedAd.mListener.onUserRewarded(ad, maxReward);

        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }
}
