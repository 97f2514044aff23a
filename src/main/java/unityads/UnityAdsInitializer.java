/*
 * Eagerly created singleton. In the app's main process only, init attaches the startup hook and
 * then creates the ads receiver for the application. Calls made from any other process return
 * without doing anything.
 */
package unityads;

import android.app.Application;

import com.unity3d.sdk.services.UnityAdsReceiver;

import app.ads.AppUtils;
import startup.StartupHook;

public class UnityAdsInitializer {

    private final static UnityAdsInitializer instance=new UnityAdsInitializer();

    private UnityAdsInitializer(){}

    public static UnityAdsInitializer getInstance() {
        return instance;
    }

    public void init(Application app) {
        if(!AppUtils.isMainProcess(app)){ return; }

        StartupHook.getInstance().attach(app);
        new UnityAdsReceiver(app);
    }
}
