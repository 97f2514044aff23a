/*
 * Fits the InterstitialAdManager2 singleton to the InterstitialAd2 contract. Its placement-keyed
 * events go on to this ad's listener with this wrapper as the source, and the placement is
 * ignored. The relay is registered at construction and again before each show.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads.core.InterstitialAd2;
import ads2.AdEventListener;
import ads2.InterstitialAdManager2;

/**
 * Interstitial of the first MAX unit.
 */
public class NetworkInterstitial extends InterstitialAd2 {
    private final AdEventListener relay = new InterstitialRelay();

    public NetworkInterstitial(Context context, String network) {
        super(context, network);
        InterstitialAdManager2.getInstance().setAdListener(relay);
    }

    @Override
    public boolean isReady() {
        // Readiness is checked for the manager's static lastShownPlacement, not for the placement
        // later given to show, so it can differ from what show finds for another placement.
        return InterstitialAdManager2.getInstance().isInterstitialAvailable(InterstitialAdManager2.lastShownPlacement);
    }

    @Override
    public void show(Activity activity, String placement) {
        // Registered again before showing so display, click and close events reach this wrapper.
        InterstitialAdManager2.getInstance().setAdListener(relay);
        InterstitialAdManager2.getInstance().showInterstitial(activity, placement);
    }

    private class InterstitialRelay implements AdEventListener {
        @Override
        public void onAdDisplayed(String placement) {
            // onLoaded runs at display, before the listener's onAdShown, not when the load
            // completes.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(NetworkInterstitial.this);
            }
        }

        @Override
        public void onAdLoadFailed(String placement) {
            // A load failure reaches the listener as onAdFailed.
            if (getListener() != null) {
                getListener().onAdFailed(NetworkInterstitial.this);
            }
        }

        @Override
        public void onAdClicked(String placement) {
            if (getListener() != null) {
                getListener().onAdClicked(NetworkInterstitial.this);
            }
        }

        @Override
        public void onAdClosed(String placement) {
            if (getListener() != null) {
                getListener().onAdClosed(NetworkInterstitial.this);
            }
        }

        @Override
        public void onAdLoaded(String placement) {
            if (getListener() != null) {
                getListener().onAdLoaded(NetworkInterstitial.this);
            }
        }

        /**
         * Rewards have no interstitial counterpart here and are dropped.
         */
        @Override
        public void onAdRewarded(String placement) {
        }
    }
}
