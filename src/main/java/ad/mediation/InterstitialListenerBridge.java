/*
 * Relays each interstitial event to the listener stored in adManager.interstitialAdListener when
 * one is set. Shown and closed events also call adManager.recordShowTime(), whether or not a
 * listener is set.
 */
package ad.mediation;

import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;

class InterstitialListenerBridge implements InterstitialAdListener {
    /**
     * The manager that owns both the listener being forwarded to and the show-time record.
     */
    final AdManager adManager;

    InterstitialListenerBridge(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdShown(InterstitialAd2 ad) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdShown(ad);
        }
        // Runs even when no app listener is registered.
        adManager.recordShowTime();
    }

    @Override
    public void onAdClicked(InterstitialAd2 ad) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdClosed(InterstitialAd2 ad) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdClosed(ad);
        }
        // Closing records the time again, as showing does.
        adManager.recordShowTime();
    }

    @Override
    public void onAdLoaded(InterstitialAd2 ad) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailed(InterstitialAd2 ad) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdFailed(ad);
        }
    }
}
