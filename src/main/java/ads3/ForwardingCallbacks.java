/*
 * Relays each interstitial event to the listener held by a LoopAdManager and skips the call when
 * none is set. On a close, it also has the manager reset its loops.
 */
package ads3;

import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;

class ForwardingCallbacks implements InterstitialAdListener{
    final LoopAdManager manager;

    ForwardingCallbacks(LoopAdManager p) {
        manager = p;
    }

    @Override
    public void onAdShown(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdShown(ad);
        }
    }

    @Override
    public void onAdClicked(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClicked(ad);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdClosed(ad);
        }
        // Runs after the outer listener has been told and whether or not one is set, so loop state
        // is cleared on every close.
        manager.resetLoops();
    }

    @Override
    public void onAdLoaded(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailed(InterstitialAd2 ad) {
        if (manager.getListener() != null) {
            manager.getListener().onAdFailed(ad);
        }
    }
}
