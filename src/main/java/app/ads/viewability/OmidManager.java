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
    private final VolumeObserverFactory publisherFactory;
    private final DeviceStatusProvider optionsProvider;
    private VolumeObserver monitor;
    private OmidSessionRegistry sessionRegistry;

    public OmidManager(VolumeObserverFactory publisherFactory, DeviceStatusProvider optionsProvider) {
        this.publisherFactory = publisherFactory;
        this.optionsProvider = optionsProvider;
    }

    private OmidSessionRegistry getSessionRegistry() {
        if (this.sessionRegistry == null) {
            this.sessionRegistry = OmidSessionRegistry.getInstance();
        }

        return this.sessionRegistry;
    }

    public static OmidManager getInstance() {
        if (instance == null) {
            DeviceStatusProvider optionsProvider = new DeviceStatusProvider();
            VolumeObserverFactory publisherFactory = new VolumeObserverFactory();
            instance = new OmidManager(publisherFactory, optionsProvider);
        }

        return instance;
    }

    @Override
    public void setDeviceVolume(float deviceVolume) {
        this.deviceVolume = deviceVolume;
        Iterator sessions = this.getSessionRegistry().getVisibleSessions().iterator();

        while(sessions.hasNext()) {
            a_2 session = (a_2)sessions.next();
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
        DeviceStatus deviceStatus = this.optionsProvider.provide();
        this.monitor = this.publisherFactory.create(new Handler(), context, deviceStatus, this);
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
        AppForegroundTracker.getInstance().setListener(this);
        AppForegroundTracker.getInstance().start();
        TreeWalker.getInstance().h();
        this.monitor.start();
    }

    public void stopSession() {
        TreeWalker.getInstance().j();
        AppForegroundTracker.getInstance().stop();
        this.monitor.stop();
    }
}
