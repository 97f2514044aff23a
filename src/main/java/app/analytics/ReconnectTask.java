package app.analytics;

import android.util.Log;

import codec.StringDecoder;

class ReconnectTask implements Runnable {
    final Connection connection;
    ReconnectTask(Connection connection) {
        this.connection = connection;
    }
    public void run() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        connection.connect();
    }
}
