package ads3;

import ads.core.PricedAd;
import ads.core.PricedAdListener;

class ForwardingListener implements PricedAdListener {
    final AdRotator rotator;

    ForwardingListener(AdRotator p) {
        rotator = p;
    }

    @Override
    public void onShown(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onShown(ad);
        }
    }

    @Override
    public void onClosed(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onClosed(ad);
        }
        rotator.reset();
        rotator.loadPending();
    }

    @Override
    public void onFailed(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onFailed(ad);
        }
    }

    @Override
    public void onClicked(PricedAd ad) {
        if (rotator.listener != null) {
            rotator.listener.onClicked(ad);
        }
    }
}
