/*
 * Adapts the mediation AdManager's rewarded video to RewardedAd. show records the scene, tells the
 * listener whether an interstitial will stand in, and hands the scene to the manager. The relay
 * turns shown, closed, clicked and rewarded events into listener calls; load events are dropped.
 */
package network;

import android.app.Activity;
import android.content.Context;

import ad.mediation.AdManager;
import ad.mediation.AdMediationManager;
import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads.core.RewardedAd;

/**
 * Default rewarded video of the waterfall: shown through the mediation config manager, which
 * falls back to an interstitial when no rewarded video is ready.
 */
public class RewardedNetworkAd extends RewardedAd {
    private final PricedAdListener relay = new RewardedRelay();

    public RewardedNetworkAd(Context context, String unitId) {
        super(context, unitId);
        AdManager.getInstance().setRewardedVideoListener(relay);
    }

    @Override
    public boolean hasRewardedVideo(String scene) {
        return AdManager.getInstance().hasRewardedVideo(scene);
    }

    @Override
    public boolean show(Activity activity, String scene) {
        // Stores the scene as the callback key first, before any listener call or show.
        setCallbackKey(scene);
        // Readiness is read from AdManager, while the fallback flag comes from AdMediationManager;
        // for example, with no video ready there, the listener gets onSkipChanged(this, true).
        boolean ready = hasRewardedVideo(scene);
        // an interstitial stands in for the video when none is ready; it then grants the reward
        boolean fallback = !AdMediationManager.getInstance().hasRewardedVideo(scene);
        if (getListener() != null) {
            getListener().onSkipChanged(this, fallback);
        }
        AdManager.getInstance().setRewardedVideoListener(relay);
        // The manager is asked to show even when ready is false; the return value only reports
        // whether a video was ready.
        AdManager.getInstance().showVideoInActivity(activity, scene);
        return ready;
    }

    private class RewardedRelay implements PricedAdListener {
        @Override
        public void onAdLoaded(PricedAd pricedAd) {
        }

        @Override
        public void onAdFailed(PricedAd pricedAd) {
        }

        @Override
        public void onAdShown(PricedAd pricedAd) {
            // A display marks this ad loaded before onAdDisplayed.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdDisplayed(RewardedNetworkAd.this);
            }
        }

        @Override
        public void onAdClosed(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdClosed(RewardedNetworkAd.this);
            }
        }

        @Override
        public void onAdClicked(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdClicked(RewardedNetworkAd.this);
            }
        }

        @Override
        public void onRewarded(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdRewarded(RewardedNetworkAd.this);
            }
        }
    }
}
