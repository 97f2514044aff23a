package app.analytics;

import android.util.Log;

import codec.StringDecoder;

/**
 * Runnable that writes a debug log line and then calls connect on the AdListener given at
 * construction.
 */
class ReconnectTask implements Runnable {
    final AdListener listener;
    ReconnectTask(AdListener listener) {
        this.listener = listener;
    }
    public void run() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        listener.connect();
    }
}
