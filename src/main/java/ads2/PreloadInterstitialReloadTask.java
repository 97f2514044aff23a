/*
 * Runnable that asks InterstitialAdManager's current interstitial to load again, and skips this
 * when the ad object is null.
 */
package ads2;

class PreloadInterstitialReloadTask implements Runnable {
    final InterstitialAdManager manager;

    PreloadInterstitialReloadTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.interstitialAd != null) {
            this.manager.interstitialAd.loadAd();
        }

    }
}
