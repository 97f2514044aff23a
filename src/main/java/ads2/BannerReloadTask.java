/*
 * Runnable that calls resetBanner on the BannerAdManager2 it was built with.
 */
package ads2;

class BannerReloadTask implements Runnable {
    final BannerAdManager2 manager;

    BannerReloadTask(BannerAdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.resetBanner();
    }
}
