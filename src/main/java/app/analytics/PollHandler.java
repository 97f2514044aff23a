package app.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Runs EventUploader's uploads on its own thread: message 1 flushes the queue.
class PollHandler extends Handler {
    final EventUploader uploader;

    PollHandler(EventUploader eventUploader, Looper looper) {
        super(looper);
        this.uploader = eventUploader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other message codes are ignored.
        if (msg.what == 1) {
            this.uploader.flush();
        }
    }
}
