/*
 * Runnable that asks the manager for a fresh currency balance when the main-thread handler runs
 * it.
 */
package ads.tapjoy;

class BalanceRefreshTask implements Runnable {
    final TapjoyManager manager;

    BalanceRefreshTask(TapjoyManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.fetchCurrencyBalance();
    }
}
