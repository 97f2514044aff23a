/*
 * Runnable posted 8000 ms after an interstitial load starts; it only clears the manager's loading
 * flag so a later load can begin.
 */
package ads6;

class InterstitialLoadTimeoutTask implements Runnable {
    final InterstitialAdManager manager;

    InterstitialLoadTimeoutTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.interstitialLoading = false;
    }
}
