/*
 * Runnable that calls flushNow on an EventUploader2 and then scheduleTimer, in that order.
 */
package app.analytics;

class SyncTask implements Runnable {
    final EventUploader2 uploader;

    SyncTask(EventUploader2 eventUploader2) {
        this.uploader = eventUploader2;
    }

    @Override
    public void run() {
        this.uploader.flushNow();
        this.uploader.scheduleTimer();
    }
}
