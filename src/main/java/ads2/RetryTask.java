/*
 * A Runnable whose only action is calling reset on the BannerAdManager given at construction.
 */
package ads2;

class RetryTask implements Runnable {
    final BannerAdManager bannerAdManager;

    RetryTask(BannerAdManager bannerAdManager) {
        this.bannerAdManager = bannerAdManager;
    }

    @Override
    public void run() {
        bannerAdManager.reset();
    }
}
