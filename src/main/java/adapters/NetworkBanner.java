/*
 * Fits the AppOpenAdManager2 singleton to the CallbackAd contract: availability and showing come
 * from it, and its unit-id events go on to this ad's listener with this wrapper as the source. The
 * relay is registered at construction and again before each show. Load failure is reported as
 * onAdFailedToLoad, and clicks and rewards are dropped.
 */
package adapters;

import android.content.Context;

import ads.core.CallbackAd;
import ads2.AdEventListener;
import ads2.AppOpenAdManager2;

/**
 * App-open ad of the first MAX unit, the default of the mediation banner list.
 */
public class NetworkBanner extends CallbackAd {
    private final AdEventListener relay = new AppOpenRelay();

    public NetworkBanner(Context context, String network) {
        super(context, network);
        AppOpenAdManager2.getInstance().setAdListener(relay);
    }

    @Override
    public boolean isAvailable() {
        return AppOpenAdManager2.getInstance().isAdReady();
    }

    @Override
    public void show() {
        // Registered again before showing so the display and close events reach this wrapper.
        AppOpenAdManager2.getInstance().setAdListener(relay);
        AppOpenAdManager2.getInstance().showAdIfReady();
    }

    private class AppOpenRelay implements AdEventListener {
        @Override
        public void onAdDisplayed(String unitId) {
            // onLoaded runs at display, before the listener's onAdShown; the unit id is ignored in
            // every callback.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(NetworkBanner.this);
            }
        }

        @Override
        public void onAdLoadFailed(String unitId) {
            if (getListener() != null) {
                getListener().onAdFailedToLoad(NetworkBanner.this);
            }
        }

        /**
         * Clicks are not passed on, so this ad's listener never hears of them.
         */
        @Override
        public void onAdClicked(String unitId) {
        }

        @Override
        public void onAdClosed(String unitId) {
            if (getListener() != null) {
                getListener().onAdClosed(NetworkBanner.this);
            }
        }

        @Override
        public void onAdLoaded(String unitId) {
            if (getListener() != null) {
                getListener().onAdLoaded(NetworkBanner.this);
            }
        }

        /**
         * Reward events are dropped as well.
         */
        @Override
        public void onAdRewarded(String unitId) {
        }
    }
}
