/*
 * Runnable that RewardVideoManager posts 8000 ms after starting a load; it only clears the loading
 * flag.
 */
package ads6;

class RewardLoadTimeoutTask implements Runnable {
    final RewardVideoManager manager;

    RewardLoadTimeoutTask(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.loading = false;
    }
}
