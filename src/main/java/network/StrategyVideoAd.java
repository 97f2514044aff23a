/*
 * Adapts the second MAX unit's interstitial manager to VideoAd. show checks readiness for the
 * scene and reports onAdFailedToShow instead of showing when none is ready. The relay maps display
 * to onLoaded, click to onAdClickedEvent and close to onAdDismissed.
 */
package network;

import android.app.Activity;
import android.content.Context;

import ads.core.VideoAd;
import ads2.AdEventListener;
import ads2.InterstitialAdManager;
import app.ads.AppUtils;

/**
 * Interstitial of the second MAX unit, capped by its success count.
 */
public class StrategyVideoAd extends VideoAd {
    private final AdEventListener relay = new InterstitialRelay();

    public StrategyVideoAd(Context context, String unitId) {
        super(context, unitId);
        setSuccessCount(AppUtils.getIntPref(context, getCountKey(), 0));
        InterstitialAdManager.getInstance().setAdListener(relay);
    }

    @Override
    public boolean isReady(String scene) {
        return InterstitialAdManager.getInstance().isReady(scene);
    }

    @Override
    public boolean show(Activity activity, String scene) {
        setCallbackKey(scene);
        // skipped is cleared at the start of each show and again on close, so a flag from an
        // earlier show never carries into this one.
        skipped = false;
        if (!isReady(scene)) {
            if (getListener() != null) {
                getListener().onAdFailedToShow(this);
            }
            // Returns false without touching the manager; true only means the show was handed
            // over.
            return false;
        }
        InterstitialAdManager.getInstance().setAdListener(relay);
        InterstitialAdManager.getInstance().showInterstitial(activity, scene);
        return true;
    }

    private class InterstitialRelay implements AdEventListener {
        @Override
        public void onAdDisplayed(String placement) {
            // Display only marks the ad loaded; no shown event goes to the listener.
            onLoaded();
        }

        @Override
        public void onAdLoadFailed(String placement) {
        }

        @Override
        public void onAdClicked(String placement) {
            if (getListener() != null) {
                getListener().onAdClickedEvent(StrategyVideoAd.this);
            }
        }

        @Override
        public void onAdClosed(String placement) {
            if (getListener() != null) {
                getListener().onAdDismissed(StrategyVideoAd.this);
            }
            skipped = false;
        }

        @Override
        public void onAdLoaded(String placement) {
        }

        @Override
        public void onAdRewarded(String placement) {
        }
    }
}
