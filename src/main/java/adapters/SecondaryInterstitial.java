/*
 * Fits the AdsSdk interstitial calls to the InterstitialAd2 contract, with readiness keyed by this
 * ad's sdk name. Unlike the other adapters, the relay is not registered at construction. It
 * becomes the SDK's interstitial listener only when show runs, so before the first show this
 * adapter gets none of the SDK's events.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;
import alnevel.AdsSdk;

/**
 * Interstitial of the house SDK: shown through its interstitial loop (alnevel.AdsSdk -> ads3.LoopAdManager), which
 * the same remote config fills (ad.mediation.AdManager.applyRewardConfig). The loop has one listener, taken when showing.
 */
public class SecondaryInterstitial extends InterstitialAd2 {
    /**
     * Created once, so each show registers the same object and callbacks keep reporting this
     * wrapper.
     */
    private final InterstitialAdListener relay = new LoopRelay();

    public SecondaryInterstitial(Context context, String network) {
        super(context, network);
    }

    @Override
    public boolean isReady() {
        // Readiness is asked per sdk name via getSdk(), while show passes no sdk name.
        return AdsSdk.isInterstitialReady(getSdk());
    }

    @Override
    public void show(Activity activity, String placement) {
        // Must come before the show call below so the events of this show reach this wrapper.
        AdsSdk.setInterstitialListener(relay);
        // Showing goes through loadInterstitialWithActivity with the given activity and placement.
        AdsSdk.loadInterstitialWithActivity(activity, placement);
    }

    private class LoopRelay implements InterstitialAdListener {
        @Override
        public void onAdLoaded(InterstitialAd2 interstitialAd) {
            if (getListener() != null) {
                getListener().onAdLoaded(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdFailed(InterstitialAd2 interstitialAd) {
            if (getListener() != null) {
                getListener().onAdFailed(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdShown(InterstitialAd2 interstitialAd) {
            // onLoaded runs on the shown event, before the listener's onAdShown.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdClicked(InterstitialAd2 interstitialAd) {
            if (getListener() != null) {
                getListener().onAdClicked(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdClosed(InterstitialAd2 interstitialAd) {
            if (getListener() != null) {
                getListener().onAdClosed(SecondaryInterstitial.this);
            }
        }
    }
}
