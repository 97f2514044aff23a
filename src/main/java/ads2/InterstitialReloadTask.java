/*
 * Runnable that starts a new load of the current interstitial of InterstitialAdManager2, and does
 * nothing if no ad object exists.
 */
package ads2;

class InterstitialReloadTask implements Runnable {
    final InterstitialAdManager2 manager;

    InterstitialReloadTask(InterstitialAdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.interstitialAd != null) {
            this.manager.interstitialAd.loadAd();
        }

    }
}
