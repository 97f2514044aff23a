package app.helper;

import android.content.Context;

import app.analytics.DeviceInfo;

/**
 * The network state that Tracker.onNetworkChanged posts on the message bus (type 4).
 */
public class NetworkStatus {

    public final boolean connected;
    public final int type;

    NetworkStatus(boolean connected, int type) {
        this.connected = connected;
        this.type = type;
    }

    /**
     * The two facts are read by separate calls, so they can disagree if the network changes in
     * between.
     */
    public static NetworkStatus get(Context context) {
        return new NetworkStatus(DeviceInfo.isNetworkConnected(context), DeviceInfo.getActiveNetworkType(context));
    }
}
