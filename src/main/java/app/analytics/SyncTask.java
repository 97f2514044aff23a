package app.analytics;

class SyncTask implements Runnable {
    final SessionEventUploader uploader;

    SyncTask(SessionEventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        this.uploader.flushNow();
        this.uploader.scheduleTimer();
    }
}
