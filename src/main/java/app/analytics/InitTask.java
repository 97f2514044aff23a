package app.analytics;

class InitTask implements Runnable {
    final ReportScheduler owner;

    InitTask(ReportScheduler scheduler) {
        this.owner = scheduler;
    }

    @Override
    public void run() {
        this.owner.flushNow();
        this.owner.scheduleTimer();
    }
}
