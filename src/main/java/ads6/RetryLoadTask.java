/*
 * Runnable that RewardVideoLoadListener posts after a failed load to call the manager's
 * loadRewardAd again.
 */
package ads6;

class RetryLoadTask implements Runnable {
    final RewardVideoManager manager;

    RetryLoadTask(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.loadRewardAd();
    }
}
