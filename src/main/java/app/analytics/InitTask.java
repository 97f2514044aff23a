/*
 * Runnable that calls flushNow on its OnlineTracker and then scheduleTimer, in that order.
 */
package app.analytics;

class InitTask implements Runnable {
    final OnlineTracker owner;

    InitTask(OnlineTracker scheduler) {
        this.owner = scheduler;
    }

    @Override
    public void run() {
        this.owner.flushNow();
        this.owner.scheduleTimer();
    }
}
