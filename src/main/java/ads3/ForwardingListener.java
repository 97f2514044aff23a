/*
 * Passes each priced-ad event to an AdBuffer's listener when one is set. A closed ad also makes
 * the buffer reset and then load what is pending.
 */
package ads3;

import ads.core.PricedAd;
import ads.core.PricedAdListener;

class ForwardingListener implements PricedAdListener {
    final AdBuffer rotator;

    ForwardingListener(AdBuffer p) {
        rotator = p;
    }

    @Override
    public void onAdShown(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onAdClosed(ad);
        }
        // Reset comes before loadPending and runs even with no outer listener, so every close
        // triggers a refill from cleared state.
        rotator.reset();
        rotator.loadPending();
    }

    @Override
    public void onAdFailed(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onAdFailed(ad);
        }
    }

    @Override
    public void onAdClicked(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdLoaded(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onRewarded(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onRewarded(ad);
        }
    }
}
