/*
 * Reloads RewardedAdManager2's rewarded ad when run, doing nothing while the manager holds no ad.
 */
package ads2;

class RetryRunnable implements Runnable{
    final RewardedAdManager2 manager;
    RetryRunnable(RewardedAdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Retry loading the ad
        if(null != manager.rewardedAd) {
            manager.rewardedAd.loadAd();
        }
    }
}
