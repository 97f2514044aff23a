/*
 * Adapts the mediation AdManager's interstitial to VideoAd. show gates on per-scene readiness and
 * reports onAdFailedToShow when nothing is ready. The relay maps display to onLoaded, click to
 * onAdClickedEvent and close to onAdDismissed.
 */
package network;

import android.app.Activity;
import android.content.Context;

import ad.mediation.AdManager;
import ads.core.AdStateListener;
import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;
import ads.core.VideoAd;

/**
 * Default interstitial of the waterfall: shown through the mediation config manager,
 * whose interstitial events (also those of a rewarded video's interstitial fallback) come back here.
 */
public class VideoNetworkAd extends VideoAd {
    private final InterstitialAdListener relay = new InterstitialRelay();

    public VideoNetworkAd(Context context, String unitId) {
        super(context, unitId);
    }

    @Override
    public void setListener(AdStateListener adStateListener) {
        // The relay is registered when a listener is set, not in the constructor, and again before
        // each show; an ad whose listener is never set only registers it when it shows.
        super.setListener(adStateListener);
        AdManager.getInstance().setInterstitialAdListener(relay);
    }

    @Override
    public boolean isReady(String scene) {
        return AdManager.getInstance().isInterstitialReady(scene);
    }

    @Override
    public boolean show(Activity activity, String scene) {
        setCallbackKey(scene);
        // skipped starts false for each show and is cleared again on close.
        skipped = false;
        if (!isReady(scene)) {
            if (getListener() != null) {
                getListener().onAdFailedToShow(this);
            }
            return false;
        }
        AdManager.getInstance().setInterstitialAdListener(relay);
        AdManager.getInstance().showInterstitialInActivity(activity, scene);
        return true;
    }

    private class InterstitialRelay implements InterstitialAdListener {
        @Override
        public void onAdLoaded(InterstitialAd2 interstitialAd) {
        }

        @Override
        public void onAdFailed(InterstitialAd2 interstitialAd) {
        }

        @Override
        public void onAdShown(InterstitialAd2 interstitialAd) {
            // Display only marks the ad loaded; loads and failures from the manager are ignored.
            onLoaded();
        }

        @Override
        public void onAdClicked(InterstitialAd2 interstitialAd) {
            if (getListener() != null) {
                getListener().onAdClickedEvent(VideoNetworkAd.this);
            }
        }

        @Override
        public void onAdClosed(InterstitialAd2 interstitialAd) {
            if (getListener() != null) {
                getListener().onAdDismissed(VideoNetworkAd.this);
            }
            skipped = false;
        }
    }
}
