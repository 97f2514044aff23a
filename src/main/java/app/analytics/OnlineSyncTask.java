package app.analytics;

class OnlineSyncTask implements Runnable {
    final OnlineTracker owner;

    OnlineSyncTask(OnlineTracker scheduler) {
        this.owner = scheduler;
    }

    @Override
    public void run() {
        this.owner.flushNow();
        this.owner.scheduleTimer();
    }
}
