package ads2;

class BannerResetTask implements Runnable {
    final BannerAdManager bannerAdManager;

    BannerResetTask(BannerAdManager bannerAdManager) {
        this.bannerAdManager = bannerAdManager;
    }

    @Override
    public void run() {
        bannerAdManager.reset();
    }
}
