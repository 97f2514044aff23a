/*
 * Adapts the second MAX unit's rewarded manager, RewardedAdManager2, to RewardedAd, with readiness
 * and showing per scene. The relay turns displayed, clicked, closed and rewarded events into
 * listener calls, while load events are ignored.
 */
package network;

import android.app.Activity;
import android.content.Context;

import ads.core.RewardedAd;
import ads2.AdEventListener;
import ads2.RewardedAdManager2;
import app.ads.AppUtils;

/**
 * Rewarded video of the second MAX unit, capped by its success count.
 */
public class RewardedStrategyAd extends RewardedAd {
    private final AdEventListener relay = new RewardedRelay();

    public RewardedStrategyAd(Context context, String unitId) {
        super(context, unitId);
        // Restores the success count saved under getCountKey(), 0 when absent, so the cap carries
        // over restarts.
        setSuccessCount(AppUtils.getIntPref(context, getCountKey(), 0));
        RewardedAdManager2.getInstance().setAdListener(relay);
    }

    @Override
    public boolean hasRewardedVideo(String scene) {
        return RewardedAdManager2.getInstance().hasRewardedVideo(scene);
    }

    @Override
    public boolean show(Activity activity, String scene) {
        setCallbackKey(scene);
        // Readiness is taken before the show call and returned as is; the manager is asked to show
        // either way, and no failure event comes from here when nothing is ready.
        boolean ready = hasRewardedVideo(scene);
        // Set again because another ad may have replaced the listener on the shared manager.
        RewardedAdManager2.getInstance().setAdListener(relay);
        RewardedAdManager2.getInstance().showRewardedVideo(activity, scene);
        return ready;
    }

    private class RewardedRelay implements AdEventListener {
        @Override
        public void onAdDisplayed(String placement) {
            // A display marks the ad loaded first.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdDisplayed(RewardedStrategyAd.this);
            }
        }

        @Override
        public void onAdLoadFailed(String placement) {
        }

        @Override
        public void onAdClicked(String placement) {
            if (getListener() != null) {
                getListener().onAdClicked(RewardedStrategyAd.this);
            }
        }

        @Override
        public void onAdClosed(String placement) {
            if (getListener() != null) {
                getListener().onAdClosed(RewardedStrategyAd.this);
            }
        }

        @Override
        public void onAdLoaded(String placement) {
        }

        @Override
        public void onAdRewarded(String placement) {
            if (getListener() != null) {
                getListener().onAdRewarded(RewardedStrategyAd.this);
            }
        }
    }
}
