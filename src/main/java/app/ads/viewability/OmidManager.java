/*
 * Keeps the device volume and passes it to the visible OMID sessions, and calls TreeWalker methods
 * as the app enters or leaves the foreground. activate stores the app context, registers the
 * foreground tracker and creates the volume observer. OmidSessionRegistry calls startSession when
 * the first visible session appears and stopSession when the last one goes. startSession becomes
 * the tracker's listener, so onForegroundChanged is reached only between those two calls.
 */
package app.ads.viewability;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.pubnativenet.adsession.a_2;
import com.iab.omid.library.pubnativenet.walking.TreeWalker;

import java.util.Iterator;

import volume.DeviceStatus;
import volume.DeviceStatusProvider;
import volume.VolumeListener;
import volume.VolumeObserver;
import volume.VolumeObserverFactory;

public class OmidManager implements AppForegroundTracker.ForegroundListener, VolumeListener {
    private float deviceVolume = 0.0F;
    private static OmidManager instance;
    private final VolumeObserverFactory volumeObserverFactory;
    private final DeviceStatusProvider deviceStatusProvider;
    private VolumeObserver monitor;
    private OmidSessionRegistry sessionRegistry;

    public OmidManager(VolumeObserverFactory volumeObserverFactory, DeviceStatusProvider deviceStatusProvider) {
        this.volumeObserverFactory = volumeObserverFactory;
        this.deviceStatusProvider = deviceStatusProvider;
    }

    /**
     * The registry is fetched on first use instead of in the constructor.
     */
    private OmidSessionRegistry getSessionRegistry() {
        if (this.sessionRegistry == null) {
            this.sessionRegistry = OmidSessionRegistry.getInstance();
        }

        return this.sessionRegistry;
    }

    public static OmidManager getInstance() {
        if (instance == null) {
            // Built with default providers; the public constructor allows other providers to be
            // passed in.
            DeviceStatusProvider deviceStatusProvider = new DeviceStatusProvider();
            VolumeObserverFactory volumeObserverFactory = new VolumeObserverFactory();
            instance = new OmidManager(volumeObserverFactory, deviceStatusProvider);
        }

        return instance;
    }

    @Override
    public void setDeviceVolume(float deviceVolume) {
        this.deviceVolume = deviceVolume;
        // Only visible sessions get the new volume; the value is also kept for getDeviceVolume.
        Iterator<a_2> sessions = this.getSessionRegistry().getVisibleSessions().iterator();

        while(sessions.hasNext()) {
            a_2 session = sessions.next();
            session.getAdSessionStatePublisher().a(deviceVolume);
        }

    }

    // Activates viewability at the app's start: the app context, foreground tracking and the volume observer.
    public void activate(Context context) {
        AppContextHolder.getInstance().setContext(context);
        AppForegroundTracker.getInstance().register(context.getApplicationContext());
        start(context);
    }

    public void start(Context context) {
        DeviceStatus deviceStatus = this.deviceStatusProvider.provide();
        // This instance is passed to the observer as its VolumeListener. startSession and
        // stopSession use monitor, so start must have run before either is called.
        this.monitor = this.volumeObserverFactory.create(new Handler(), context, deviceStatus, this);
    }

    @Override
    public void onForegroundChanged(boolean inForeground) {
        if (inForeground) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }

    }

    public float getDeviceVolume() {
        return this.deviceVolume;
    }

    public void startSession() {
        // The manager becomes the tracker's listener before the tracker starts, so later
        // foreground changes reach onForegroundChanged.
        AppForegroundTracker.getInstance().setListener(this);
        AppForegroundTracker.getInstance().start();
        TreeWalker.getInstance().h();
        this.monitor.start();
    }

    public void stopSession() {
        TreeWalker.getInstance().j();
        // Stopping the tracker also clears its listener, so startSession has to set it again next
        // time.
        AppForegroundTracker.getInstance().stop();
        this.monitor.stop();
    }
}
