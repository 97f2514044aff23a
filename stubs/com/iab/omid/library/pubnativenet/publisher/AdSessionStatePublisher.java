// Stand-in for OMID's AdSessionStatePublisher: keeps the state that the measurement script of an ad session
// would be told (app in the foreground or not, device volume) instead of sending it to a script.
package com.iab.omid.library.pubnativenet.publisher;

public class AdSessionStatePublisher {
    private boolean inForeground = true;
    private float deviceVolume;

    public void a(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public void a(float deviceVolume) {
        this.deviceVolume = deviceVolume;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public float getDeviceVolume() {
        return deviceVolume;
    }
}
