package volume;

import android.content.Context;
import android.os.Handler;

/**
 * Builds the observer of the device's media volume.
 */
public class VolumeObserverFactory {

    public VolumeObserver create(Handler handler, Context context, DeviceStatus deviceStatus, VolumeListener listener) {
        // A new observer each call; it only watches once the caller calls start.
        return new VolumeObserver(handler, context, deviceStatus, listener);
    }
}
