package analytics;

// Resolves and caches the install channel off the main thread when none is stored yet.
class ChannelResolveTask implements Runnable {
    /**
     * Holds no state, so one instance may be posted more than once.
     */
    @Override
    public void run() {
        AdjustTracker.resolveChannel();
    }
}
