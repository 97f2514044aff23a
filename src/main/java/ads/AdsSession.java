/*
 * Keeps one shared session that wires the ad layer to the host activity and relays Android
 * lifecycle and result callbacks to the tracking, network and result-handling helpers. init must
 * run first: it installs the caller's listener as the dispatcher's delegate and sets the
 * initialized flag that AdsDispatcher.flushPendingCalls checks before replaying queued calls.
 * Resume and pause keep the shared foreground flag current, and the network controller only
 * receives callbacks when UnitySdkCore.isOreoAndOff() is true.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import app.helper.OverlayManager;
import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;
import codec.StringDecoder;
import dialogs.Tracker;
import results.ActivityResultHandler;
import app.ads.AdManager;

public class AdsSession {
    private static AdsSession INSTANCE = new AdsSession();
    // The overlay is attached only on the first resume.
    private boolean setupDone = false;
    public boolean gameReady = false;
    public String sessionTag = "";
    public Activity activity = null;
    /**
     * Read by AdsDispatcher.flushPendingCalls; it becomes true only inside init and is never reset
     * here.
     */
    public boolean initialized = false;

    private AdsSession() {
    }

    public static AdsSession getInstance() {
        return INSTANCE;
    }

    public void setSessionTag(String tag) {
        this.sessionTag = tag;
    }

    /**
     * The delegate and the activity are stored and initialized is set before the SDKs start, so
     * anything that startSdks triggers already finds a ready session.
     */
    public void init(Activity context, AdEventListener dispatcher, ViewGroup rootLayout) {
        com.unity3d.sdk.core.AppContextHolder.setCurrentActivity(context);
        Tracker.getInstance().init(context);
        AdsDispatcher.getInstance().setDelegate(dispatcher);
        this.activity = context;
        this.initialized = true;
        callbacks.GameListener.register();
        AdManager.getInstance().startSdks(context, rootLayout);
    }

    public Activity getActivity() {
        return this.activity;
    }

    public String getSessionTag() {
        return this.sessionTag;
    }

    public interface Listener {
        void onMessage(String token, String status);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Tracker.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityDestroyed(Activity activity) {
        Tracker.getInstance().onActivityDestroyed(activity);
        if (com.unity3d.sdk.core.UnitySdkCore.isOreoAndOff()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        // Cleared on pause and set again on resume, so the flag follows the most recent of those
        // two callbacks.
        com.unity3d.sdk.core.AppContextHolder.inForeground = false;
        Tracker.getInstance().onActivityPaused(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (com.unity3d.sdk.core.UnitySdkCore.isOreoAndOff()) {
            NetOptCtrl.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
        ActivityResultHandler.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onActivityResumed(Activity activity) {
        com.unity3d.sdk.core.AppContextHolder.inForeground = true;
        // The log message ends with the simple class name of the resumed activity.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        // The overlay is attached to the activity's standard content view.
        if (!this.setupDone) {
            try {
                ViewGroup rootLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                OverlayManager.getInstance().attach(activity, rootLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when attaching throws, so a failed attach is not retried on later resumes.
            this.setupDone = true;
        }
        // The tracker is told after the overlay step, so it sees the activity with the overlay
        // already attached on the first resume.
        Tracker.getInstance().onActivityResumed(activity);
        if (com.unity3d.sdk.core.UnitySdkCore.isOreoAndOff()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }

    public void onActivityStarted(Activity activity) {
        if (com.unity3d.sdk.core.UnitySdkCore.isOreoAndOff()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultHandler.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Intentionally empty: stop events are not passed on to any helper.
     */
    public void onActivityStopped(Activity activity) {
    }
}
