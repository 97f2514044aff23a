/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks, and passes
 * changes to every session in OmidSessionRegistry and to one ForegroundListener. register hooks it
 * into the Application. start begins tracking and resets the state to foreground; stop ends
 * tracking and drops the listener. Between those calls, updateBackground forwards only real
 * changes of state, and only while tracking is on.
 */
package app.ads.viewability;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.Iterator;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private boolean tracking;
    private boolean inBackground;
    @SuppressLint("StaticFieldLeak")
    private static AppForegroundTracker instance = new AppForegroundTracker();
    private AppForegroundTracker.ForegroundListener listener;

    public static AppForegroundTracker getInstance() {
        return instance;
    }

    private AppForegroundTracker() {}

    /**
     * Each session in the registry, visible or not, gets the foreground flag, which is the inverse
     * of inBackground.
     */
    private void notifyAdSessions() {
        boolean inForeground = !this.inBackground;
        Iterator<a_2> sessions = OmidSessionRegistry.getInstance().getAllSessions().iterator();

        while(sessions.hasNext()) {
            a_2 adSession = sessions.next();
            adSession.getAdSessionStatePublisher().a(inForeground);
        }

    }

    /**
     * Only an Application can register lifecycle callbacks, and any other context is ignored;
     * OmidManager therefore passes getApplicationContext().
     */
    public void register(@NonNull Context context) {
        if (context instanceof Application) {
            ((Application)context).registerActivityLifecycleCallbacks(this);
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any activity starting means the app is visible again.
        this.updateBackground(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Below API 16 a stop event is ignored, so the state stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.RunningAppProcessInfo myProcess = this.getRunningAppProcessInfo();
            // The process counts as background unless its importance is exactly
            // IMPORTANCE_FOREGROUND.
            boolean appInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

            // obscured unless an active visible session's view has window focus
            boolean activityObscured = true;

            // Sessions for which f() returns false are skipped; one remaining session whose view
            // has window focus is enough to keep the activity unobscured.
            for (a_2 session : OmidSessionRegistry.getInstance().getVisibleSessions()) {
                if (!session.f()) {
                    continue;
                }
                View view = session.c();
                if (view != null && view.hasWindowFocus()) {
                    activityObscured = false;
                }
            }

            // Background is set only when both conditions hold: a background process with a
            // focused ad view still counts as foreground.
            this.updateBackground(appInBackground && activityObscured);
        }
    }

    @VisibleForTesting
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN
    )
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess;
    }

    private void updateBackground(boolean background) {
        // Repeated calls with the same value do nothing, so sessions and the listener see each
        // change once.
        if (this.inBackground != background) {
            this.inBackground = background;
            // While tracking is off, the flag still updates but no session or listener is told.
            if (this.tracking) {
                this.notifyAdSessions();
                if (this.listener != null) {
                    this.listener.onForegroundChanged(!this.inBackground);
                }
            }
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public void setListener(AppForegroundTracker.ForegroundListener listener) {
        this.listener = listener;
    }

    /**
     * Resets to foreground and notifies the sessions at once, even if the flag was already false.
     */
    public void start() {
        this.tracking = true;
        this.inBackground = false;
        this.notifyAdSessions();
    }

    public void stop() {
        this.tracking = false;
        this.inBackground = false;
        this.listener = null;
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean inForeground);
    }
}
