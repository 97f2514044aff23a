/*
 * Delayed retry posted by ReferrerStateListener; reopens the connection with the listener's
 * manager and context.
 */
package referrer;

class RetryRunnable implements Runnable {
    final ReferrerStateListener listener;

    RetryRunnable(ReferrerStateListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.manager.init(this.listener.context.getApplicationContext());
    }
}
