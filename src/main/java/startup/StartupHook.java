package startup;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.SdkInitializer;
import com.unity3d.sdk.services.ActivityLifecycleForwarder;
import com.unity3d.sdk.services.AppLifecycleObserver;

import ads.settings.SettingsManager;
import app.ads.viewability.OmidManager;
import app.helper.AppInfo;

/**
 * The application-level start, run once in the main process (UnityAdsInitializer): the context holder first,
 * since every other part reads the context from it, then the stored settings, the SDKs that depend on them, and the
 * activity and process lifecycle observers. Once per Application: the SDKs start once per process
 * (SdkInitializer), the process observer is added once.
 */
public class StartupHook {

    private static final StartupHook INSTANCE = new StartupHook();
    private final AppLifecycleObserver processObserver = new AppLifecycleObserver();
    private Application attached = null;

    private StartupHook() {
    }

    public static StartupHook getInstance() {
        return INSTANCE;
    }

    public void attach(Application app) {
        // Compared by identity: a repeat with the same Application does nothing, so observers and
        // callbacks aren't added twice. A different Application runs every step again.
        if (attached == app) {
            return;
        }
        attached = app;
        AppContextHolder.init(app);
        SettingsManager.getInstance().init();
        SdkInitializer.initialize(app, AppInfo.isDebuggable(app));
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(processObserver);
        OmidManager.getInstance().activate(app);
    }
}
