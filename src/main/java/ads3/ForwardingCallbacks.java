package ads3;

import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;

class ForwardingCallbacks implements InterstitialAdListener{
    final LoopAdManager manager;

    ForwardingCallbacks(LoopAdManager p) {
        manager = p;
    }

    @Override
    public void onShown(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onShown(ad);
        }
    }

    @Override
    public void onClicked(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onClicked(ad);
        }
    }

    @Override
    public void onClosed(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onClosed(ad);
        }
        manager.resetLoops();
    }
}
