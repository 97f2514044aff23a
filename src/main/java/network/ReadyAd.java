/*
 * Banner ad that leaves showing and hiding to the AdManager singleton and receives its events
 * through a BannerRelay. The relay marks the ad loaded when it is displayed and passes each event
 * on to the ad's listener when one is set. It is registered in the constructor and again before
 * each show, so this instance gets the events even if another banner took over the registration in
 * between.
 */
package network;

import android.app.Activity;
import android.content.Context;

import ad.mediation.AdManager;
import ads.core.ListenerAd;
import ads2.AdEventListener;

/**
 * Default banner of the waterfall: shown and hidden through the mediation config manager,
 * whose banner events come back here.
 */
public class ReadyAd extends ListenerAd {
    /**
     * One relay per ad. Field initializers run before the rest of the constructor body, so it
     * already exists when registered there.
     */
    private final AdEventListener relay = new BannerRelay(this);

    public ReadyAd(Context context, String unitId) {
        super(context, unitId);
        AdManager.getInstance().setBannerListener(relay);
    }

    @Override
    public void load(Activity activity, int orientation) {
        AdManager.getInstance().setBannerListener(relay);
        // orientation goes to the manager unchanged.
        AdManager.getInstance().showBanner(activity, orientation);
    }

    @Override
    public void refresh() {
        // Refreshing only hides the banner; showing it again needs another load call.
        AdManager.getInstance().hideBanner();
    }

    /** Hands a banner manager's events on to the banner ad's listener. */
    static class BannerRelay implements AdEventListener {
        private final ListenerAd ad;

        BannerRelay(ListenerAd ad) {
            this.ad = ad;
        }

        @Override
        public void onAdDisplayed(String unitId) {
            // Display is where the ad is marked loaded; the manager's onAdLoaded below only
            // forwards and never calls onLoaded.
            ad.onLoaded();
            if (ad.getAdListener() != null) {
                ad.getAdListener().onAdDisplayed(unitId);
            }
        }

        @Override
        public void onAdLoadFailed(String unitId) {
            // Each forward checks for a listener first, so events that arrive before one is set
            // are dropped.
            if (ad.getAdListener() != null) {
                ad.getAdListener().onAdLoadFailed(unitId);
            }
        }

        @Override
        public void onAdClicked(String unitId) {
            if (ad.getAdListener() != null) {
                ad.getAdListener().onAdClicked(unitId);
            }
        }

        @Override
        public void onAdClosed(String unitId) {
            if (ad.getAdListener() != null) {
                ad.getAdListener().onAdClosed(unitId);
            }
        }

        @Override
        public void onAdLoaded(String unitId) {
            if (ad.getAdListener() != null) {
                ad.getAdListener().onAdLoaded(unitId);
            }
        }

        @Override
        public void onAdRewarded(String unitId) {
            if (ad.getAdListener() != null) {
                ad.getAdListener().onAdRewarded(unitId);
            }
        }
    }
}
