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
 * activity and process lifecycle observers.
 */
public class StartupHook {

    private static final StartupHook INSTANCE = new StartupHook();
    private boolean attached = false;

    private StartupHook() {
    }

    public static StartupHook getInstance() {
        return INSTANCE;
    }

    public void attach(Application app) {
        if (attached) {
            return;
        }
        attached = true;
        AppContextHolder.init(app);
        SettingsManager.getInstance().init();
        SdkInitializer.initialize(app, AppInfo.isDebuggable(app));
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        OmidManager.getInstance().activate(app);
    }
}
