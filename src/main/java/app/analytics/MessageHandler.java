/*
 * Handler on a given looper that calls EventUploader2.flush for each message whose what is 1 and
 * ignores every other message.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final EventUploader2 uploader;

    MessageHandler(EventUploader2 eventUploader, Looper looper) {
        super(looper);
        this.uploader = eventUploader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.uploader.flush();
        }
    }
}
