/*
 * Adapts the mediation AdManager's app-open flow to FullscreenAd. Readiness is whether the manager
 * is initialised, and show asks it to load an interstitial. The private relay maps the manager's
 * show-listener events onto this ad's listener.
 */
package network;

import android.content.Context;

import ad.mediation.AdManager;
import ads.core.AdEventListener2;
import ads.core.CallbackAd;
import ads.core.FullscreenAd;

/**
 * Default app-open ad: shown through the mediation config manager, whose app-open events come back here.
 */
public class NativeNetworkAd extends FullscreenAd {
    private final AdEventListener2 relay = new AppOpenRelay();

    public NativeNetworkAd(Context context, String unitId) {
        super(context, unitId);
        AdManager.getInstance().setShowListener(relay);
    }

    @Override
    public boolean isReady() {
        // Readiness is only the manager's initialised flag.
        return AdManager.getInstance().isInitialized();
    }

    @Override
    public void show() {
        // Set again before each show, as another ad may have taken over the manager's show
        // listener.
        AdManager.getInstance().setShowListener(relay);
        AdManager.getInstance().loadInterstitial();
    }

    private class AppOpenRelay implements AdEventListener2 {
        @Override
        public void onAdLoaded(CallbackAd ad) {
            if (getListener() != null) {
                getListener().onAdLoaded(NativeNetworkAd.this);
            }
        }

        @Override
        public void onAdFailedToLoad(CallbackAd ad) {
            if (getListener() != null) {
                getListener().onAdFailed(NativeNetworkAd.this);
            }
        }

        @Override
        public void onAdShown(CallbackAd ad) {
            // onLoaded runs on display, then the shown event goes out.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(NativeNetworkAd.this);
            }
        }

        @Override
        public void onAdClosed(CallbackAd ad) {
            if (getListener() != null) {
                getListener().onAdClosed(NativeNetworkAd.this);
            }
        }
    }
}
