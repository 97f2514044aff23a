/*
 * Feeds the host app's activity lifecycle callbacks into the shared SdkCore state. Pause stores a
 * wall-clock time on the device and reports how long the activity was visible. Resume measures the
 * time away from that stored value; past 30 seconds it records a tracked event, sends a backend
 * event and marks a new session, then records the activity's start time and may start or renew a
 * session. Start and stop keep a count of visible activities, and when it reaches zero the core
 * reports background time. Pause, resume, start and stop do nothing until SdkCore.started is set
 * by start().
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.analytics.AppContext;
import app.analytics.Analytics;
import app.analytics.DeviceUtils;
import codec.StringDecoder;
import backend.AnalyticsBackend;

/**
 * Handles activity lifecycle events and tracks activity start/end times.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared core whose package-visible fields this callback reads and writes directly: listener,
     * activityStartTimes, newSession, mStartedCounter and sessionActive.
     */
    final SdkCore sdkCore;

    ActivityTracker(SdkCore core) {
        this.sdkCore = core;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sdkCore.debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sdkCore.debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!SdkCore.started) {
            return;
        }
        // Failures from the listener or from the stored timestamp are swallowed here, so the
        // activity-end report below still runs.
        try {
            if(sdkCore.listener !=null)
                sdkCore.listener.onActivityPaused(activity) ;
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // onActivityResumed subtracts this stored pause time from the current time to measure
            // how long the app was away.
            DeviceUtils.putLong3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis()) ;
        }catch(Exception e){}
        String activityName = activity.getComponentName().getClassName();
        sdkCore.debugLog(StringDecoder.decode(new byte[]{}, "") + activityName);
        // Closes the timing that onActivityResumed opened under the same class name.
        sdkCore.reportActivityEnd(activityName);
        if(sdkCore.listener !=null)
            sdkCore.listener.onTrackingPaused();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!SdkCore.started) {
            return;
        }
        try {
            if(sdkCore.listener !=null)
                sdkCore.listener.onActivityResumed(activity) ;
            Log.v(StringDecoder.decode(new byte[]{}, ""),  StringDecoder.decode(new byte[]{}, "")) ;
            // Falls back to 0 when nothing has been stored, which makes awayDuration the full
            // wall-clock time, so the first resume always exceeds the 30 s limit.
            long pausedAt = DeviceUtils.getLong3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), 0l) ;
            long awayDuration = System.currentTimeMillis()- pausedAt ;
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + awayDuration);
            // Cleared first so that a short gap keeps the current session id; only the branch
            // below sets it back to true. For example, a pause at 1,000,000 ms and a resume at
            // 1,045,000 ms give 45,000 > 30,000, so startSession makes a new id the next time it
            // runs.
            sdkCore.newSession = false ;
            if(awayDuration > 30*1000l) {
                Analytics.recordMapTracked(StringDecoder.decode(new byte[]{}, ""), null, true, false);
                DeviceUtils.putLong3(AppContext.getContext(),StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis()) ;
                try{
                    AnalyticsBackend.sendEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }catch(Exception e){
                    e.printStackTrace();
                }
                sdkCore.newSession = true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        String className = activity.getComponentName().getClassName();
        sdkCore.debugLog(StringDecoder.decode(new byte[]{}, "") + className);
        // Keyed by class name, so two instances of one activity class share a single entry and the
        // later resume overwrites the earlier start.
        sdkCore.activityStartTimes.put(className, sdkCore.currentTime());
        // Restarts a session that reportBackground or the broadcast receiver deactivated once the
        // app returns to the foreground.
        if (!sdkCore.sessionActive) {
            sdkCore.notifySessionStart();
        }
        sdkCore.checkSessionTimeout();
        // Clamps a negative count, which arises when stop callbacks outnumber the start callbacks
        // counted since tracking began.
        if (sdkCore.mStartedCounter < 0) {
            sdkCore.mStartedCounter = 0;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!SdkCore.started) {
            return;
        }
        sdkCore.debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        // Paired with the decrement in onActivityStopped; together they track whether any activity
        // is still visible.
        sdkCore.mStartedCounter++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!SdkCore.started) {
            return;
        }
        sdkCore.debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        sdkCore.mStartedCounter--;
        // Only the step down to exactly zero reports background; reportBackground then clears
        // sessionActive, so later calls return early.
        if (sdkCore.mStartedCounter == 0) {
            sdkCore.reportBackground(StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
