/*
 * Relays each PricedAd event to the waterfall manager's listener, when one is set, so the
 * manager's caller hears every entry's load, failure, show, click, reward and close.
 */
package ads3;

import ads.core.PricedAd;
import ads.core.PricedAdListener;

class WaterfallListener implements PricedAdListener {
    final WaterfallManager manager;

    WaterfallListener(WaterfallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(PricedAd ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailed(PricedAd ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdFailed(ad);
        }
    }

    @Override
    public void onAdShown(PricedAd ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdShown(ad);
        }
    }

    @Override
    public void onAdClicked(PricedAd ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClicked(ad);
        }
    }

    @Override
    public void onRewarded(PricedAd ad) {
        if (manager.getListener() != null) {
            manager.getListener().onRewarded(ad);
        }
    }


    @Override
    public void onAdClosed(PricedAd ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClosed(ad);
        }
        // The loop counts are reset after every close, even when no listener is set.
        manager.resetLoopCounts();
    }
}
