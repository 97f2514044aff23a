/*
 * The 8000 ms timeout for InterstitialAdManager's reward load; clearing rewardLoading lets a later
 * call request again.
 */
package ads6;

class RewardLoadTimeoutTaskM implements Runnable {
    final InterstitialAdManager manager;

    RewardLoadTimeoutTaskM(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.rewardLoading = false;
    }
}
