/*
 * Fits the CacheManager singleton to the CallbackAd contract: availability is its readiness, and
 * showing shows its first entry. Closed, finished and skipped all reach this ad's listener as
 * onAdClosed, so the listener cannot tell them apart. The relay is registered at construction and
 * again before each show.
 */
package adapters;

import android.content.Context;

import ads.core.AdCallbacks;
import ads.core.CallbackAd;
import ads3.CacheManager;

/**
 * Bigo splash served from the price-sorted splash cache.
 */
public class NetworkBannerVariant extends CallbackAd {
    private final AdCallbacks relay = new SplashRelay();

    public NetworkBannerVariant(Context context, String network) {
        super(context, network);
        CacheManager.getInstance().setListener(relay);
    }

    @Override
    public boolean isAvailable() {
        return CacheManager.getInstance().isReady();
    }

    @Override
    public void show() {
        CacheManager.getInstance().setListener(relay);
        // The relay is set before showFirst so the shown ad's events come back to this wrapper.
        CacheManager.getInstance().showFirst();
    }

    private class SplashRelay implements AdCallbacks {
        /**
         * Clicks are dropped.
         */
        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
            if (getListener() != null) {
                getListener().onAdClosed(NetworkBannerVariant.this);
            }
        }

        @Override
        public void onAdFinished() {
            if (getListener() != null) {
                getListener().onAdClosed(NetworkBannerVariant.this);
            }
        }

        @Override
        public void onAdImpression() {
            // The impression counts as the show: onLoaded runs first, then the listener's
            // onAdShown.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(NetworkBannerVariant.this);
            }
        }

        @Override
        public void onAdSkipped() {
            if (getListener() != null) {
                getListener().onAdClosed(NetworkBannerVariant.this);
            }
        }
    }
}
