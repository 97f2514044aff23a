/*
 * Runnable that reloads RewardedAdManager's current rewarded ad when it runs, and does nothing if
 * no ad object exists.
 */
package ads2;

class RewardedReloadTask implements Runnable {
    final RewardedAdManager manager;

    RewardedReloadTask(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.rewardedAd != null) {
            this.manager.rewardedAd.loadAd();
        }

    }
}
