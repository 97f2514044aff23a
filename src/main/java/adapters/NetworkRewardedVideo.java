/*
 * Fits the RewardedAdManager singleton to the PricedAd contract: readiness, showing, price and the
 * serving network's name come from it. Its events, rewards included, go on to this ad's listener
 * with this wrapper as the source. The relay is registered at construction and again before each
 * show.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads.core.PricedAd;
import ads2.AdEventListener;
import ads2.RewardedAdManager;

/**
 * Rewarded video of the first MAX unit, priced by the revenue of its loaded ad.
 */
public class NetworkRewardedVideo extends PricedAd {
    private final AdEventListener relay = new RewardedRelay();

    public NetworkRewardedVideo(Context context, String network) {
        super(context, network);
        RewardedAdManager.getInstance().setAdListener(relay);
    }

    @Override
    public boolean isReady() {
        // Readiness uses the manager's static placement field, not the placement given to show.
        return RewardedAdManager.getInstance().hasRewardedVideo(RewardedAdManager.placement);
    }

    @Override
    public void show(Activity activity, String placement) {
        // Registered again right before showing so the reward and close of this show come back
        // here.
        RewardedAdManager.getInstance().setAdListener(relay);
        RewardedAdManager.getInstance().showRewardedVideo(activity, placement);
    }

    @Override
    public double getPrice() {
        // The price is the manager's revenue, read on each call with no caching here.
        return RewardedAdManager.getInstance().getRevenue();
    }

    /**
     * The serving network's name as the manager reports it.
     */
    public String getNetworkName() {
        return RewardedAdManager.getInstance().getNetworkName();
    }

    private class RewardedRelay implements AdEventListener {
        @Override
        public void onAdDisplayed(String placement) {
            // onLoaded runs at display, before the listener's onAdShown.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(NetworkRewardedVideo.this);
            }
        }

        @Override
        public void onAdLoadFailed(String placement) {
            if (getListener() != null) {
                getListener().onAdFailed(NetworkRewardedVideo.this);
            }
        }

        @Override
        public void onAdClicked(String placement) {
            if (getListener() != null) {
                getListener().onAdClicked(NetworkRewardedVideo.this);
            }
        }

        @Override
        public void onAdClosed(String placement) {
            if (getListener() != null) {
                getListener().onAdClosed(NetworkRewardedVideo.this);
            }
        }

        @Override
        public void onAdLoaded(String placement) {
            if (getListener() != null) {
                getListener().onAdLoaded(NetworkRewardedVideo.this);
            }
        }

        @Override
        public void onAdRewarded(String placement) {
            // Unlike the interstitial adapters, rewards are passed on, as onRewarded.
            if (getListener() != null) {
                getListener().onRewarded(NetworkRewardedVideo.this);
            }
        }
    }
}
