/*
 * Adapts the second MAX unit's app-open manager to FullscreenAd. Readiness and showing go to
 * AppOpenAdManager, and the private relay turns its displayed, load-failed, loaded and closed
 * events into calls on this ad's listener. Clicks and rewards are ignored.
 */
package network;

import android.content.Context;

import ads.core.FullscreenAd;
import ads2.AdEventListener;
import ads2.AppOpenAdManager;
import app.ads.AppUtils;

/**
 * App-open ad of the second MAX unit, capped by its success count.
 */
public class FullscreenNetworkAd extends FullscreenAd {
    private final AdEventListener relay = new AppOpenRelay();

    public FullscreenNetworkAd(Context context, String unitId) {
        super(context, unitId);
        // Restores the success count saved under this ad's count key, 0 on first run, so the cap
        // holds across restarts.
        setSuccessCount(AppUtils.getIntPref(context, getCountKey(), 0));
        AppOpenAdManager.getInstance().setAdListener(relay);
    }

    @Override
    public boolean isReady() {
        return AppOpenAdManager.getInstance().isAdReady();
    }

    @Override
    public void show() {
        // Re-registers the relay before each show, since another ad may have set its own listener
        // on the shared manager after construction.
        AppOpenAdManager.getInstance().setAdListener(relay);
        AppOpenAdManager.getInstance().showAd();
    }

    private class AppOpenRelay implements AdEventListener {
        @Override
        public void onAdDisplayed(String unitId) {
            // A display, not a load, marks this ad loaded, before the shown event goes out.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(FullscreenNetworkAd.this);
            }
        }

        @Override
        public void onAdLoadFailed(String unitId) {
            if (getListener() != null) {
                getListener().onAdFailed(FullscreenNetworkAd.this);
            }
        }

        @Override
        public void onAdClicked(String unitId) {
        }

        @Override
        public void onAdClosed(String unitId) {
            if (getListener() != null) {
                getListener().onAdClosed(FullscreenNetworkAd.this);
            }
        }

        @Override
        public void onAdLoaded(String unitId) {
            if (getListener() != null) {
                getListener().onAdLoaded(FullscreenNetworkAd.this);
            }
        }

        @Override
        public void onAdRewarded(String unitId) {
        }
    }
}
