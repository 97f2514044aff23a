/*
 * Holds the app's session state and turns time intervals into listener reports. initialize
 * registers an ActivityTracker once per process; start registers a broadcast receiver, begins a
 * session and posts the heartbeat, and the tracker's callbacks act only after start sets started.
 * All times come from currentTime, which is a wall-clock base advanced by the monotonic
 * elapsed-realtime clock. Each session start or heartbeat reposts HeartbeatTask every
 * sessionTimeoutSeconds, and each heartbeat reports the time since lastActivityTime and then
 * advances it. sessionActive gates heartbeats, activity-time forwards and background reports; a
 * background report or a broadcast clears it, and startSession sets it again.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AppContext;
import codec.StringDecoder;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Core class responsible for tracking application sessions and activity time.
 */
public class SdkCore {

    /* ==================== Logging ==================== */

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Set in initialize from the app's debuggable flag; debugLog writes only when it is true.
     */
    private boolean DEBUG = false;

    /* ==================== Session State ==================== */

    static boolean started;
    /**
     * Static, so initialize does its work once per process, even across SdkCore instances.
     */
    private static boolean initialized;

    boolean sessionActive = true;
    /**
     * When true, startSession makes a new session id and base time; otherwise it keeps the current
     * id.
     */
    boolean newSession = true;

    private boolean stopRequested = false;
    private boolean startRequested = false;

    private long sessionStartTime = 0L;
    /**
     * Paired with wallBaseTime as the anchor for currentTime; resetBaseTimes always resets both
     * together.
     */
    private long elapsedBaseTime = SystemClock.elapsedRealtime();
    private long wallBaseTime = System.currentTimeMillis();

    private Activity resumedActivity;
    private List<Activity> activityStack = null;

    /**
     * Started minus stopped activities, maintained by ActivityTracker.
     */
    int mStartedCounter = 0;

    /* ==================== Session Identity ==================== */

    private String sessionId = StringDecoder.decode(new byte[]{}, "");
    /**
     * Start of the session that the current id belongs to; unlike sessionStartTime, it is kept
     * when a session restarts with newSession false.
     */
    private long sessionBaseTime = 0L;

    private final Random random = new Random();

    /* ==================== Activity Tracking ==================== */

    private long lastActivityTime = 0L;
    /**
     * Serves both as the heartbeat period (30 s) and, plus 10, as the inactivity limit in
     * checkSessionTimeout.
     */
    private long sessionTimeoutSeconds = 30L;
    final Map<String, Long> activityStartTimes = new LinkedHashMap<>();

    /* ==================== Lifecycle Observers ==================== */

    private final Runnable heartbeatTask = new HeartbeatTask(this);
    private SystemEventReceiver eventReceiver = null;
    SessionListener listener;

    /* ==================== Initialization ==================== */

    /**
     * Initializes session tracking and activity callbacks.
     */
    public void initialize(Context context, SessionListener listener) {
        // A second call only logs and returns, so the first listener stays in place.
        if (initialized) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        resetBaseTimes();

        // The cast needs the application context to be an Application instance.
        Application app = (Application) context.getApplicationContext();
        DEBUG = isDebuggable(context);

        if (activityStack != null) activityStack.clear();
        activityStack = new LinkedList<>();

        this.listener = listener;

        // Callbacks stay inert until start() sets started, even after initialize has finished.
        registerCallbacks(app);
        initialized = true;
    }

    /**
     * Starts periodic session heartbeat and broadcast monitoring.
     */
    public void start(Context context) {
        if (started) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        resetBaseTimes();

        // Created once per SdkCore, so repeated start calls never register a second receiver.
        if (eventReceiver == null) {
            eventReceiver = new SystemEventReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, ""));
            filter.addAction(StringDecoder.decode(new byte[]{}, ""));
            filter.addAction(StringDecoder.decode(new byte[]{}, ""));

            context.getApplicationContext().registerReceiver(eventReceiver, filter);
        }

        notifySessionStart();

        AppContext.getHandler()
                .postDelayed(heartbeatTask, sessionTimeoutSeconds * 1000);
        // Set last, so tracker callbacks that fire during this setup are ignored.
        started = true;
    }

    /* ==================== Broadcast Handling ==================== */

    /**
     * Reports the pending session time and deactivates the session on one of the registered broadcasts.
     */
    private class SystemEventReceiver extends BroadcastReceiver {

        private String action;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();

            if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // Only an active session reports its pending time; clearing the flag then stops
                // HeartbeatTask and reportBackground until startSession runs again.
                if (sessionActive) {
                    reportHeartbeat();
                }
                sessionActive = false;
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
            }
        }
    }

    /* ==================== Session Management ==================== */

    final void notifySessionStart() {
        debugLog(StringDecoder.decode(new byte[]{}, "") + sessionStartTime);
        if (listener !=null) listener.onSessionStarted();
        startSession();
    }

    private Activity getTopActivity() {
        // Returns the most recently added activity, or null when the list is missing or empty.
        if (activityStack == null || activityStack.size() <= 0) return null;
        return activityStack.get(activityStack.size() - 1);
    }

    private void scheduleHeartbeat() {
        try {
            // Removing before posting leaves one pending heartbeat from this path; handler
            // failures are ignored so callers carry on.
            AppContext.getHandler().removeCallbacks(heartbeatTask);
        } catch (Exception ignored) {

        }

        try {
            AppContext.getHandler()
                    .postDelayed(heartbeatTask, sessionTimeoutSeconds * 1000);
        } catch (Exception ignored) {

        }
    }

    private void resetBaseTimes() {
        // Re-anchors both clocks at the same instant, so currentTime equals the wall time right
        // now.
        elapsedBaseTime = SystemClock.elapsedRealtime();
        wallBaseTime = System.currentTimeMillis();
    }

    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /* ==================== Session Timeout ==================== */

    final void checkSessionTimeout() {
        // With the default of 30, the limit is 40,000 ms. For example, lastActivityTime 100,000
        // and a current time of 141,000 give 41,000 > 40,000, so a new session starts.
        if ((currentTime() - lastActivityTime) >
                (sessionTimeoutSeconds + 10) * 1000) {
            newSession = true;
            startSession();
        }
    }

    private void startSession() {
        sessionStartTime = currentTime();

        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());

        if (newSession) {
            // The id is the start time in ms followed by a number from 0 to 999 as decimal text;
            // for example, 5000 and 42 give "500042".
            sessionId = "" + sessionStartTime + random.nextInt(1000);
            sessionBaseTime = sessionStartTime;
        }

        // Moves the heartbeat origin to the session start, so the next report counts from here.
        lastActivityTime = sessionStartTime;
        sessionActive = true;

        scheduleHeartbeat();
    }

    private void clearSessionState() {
    }

    /* ==================== Activity Registration ==================== */

    private void registerCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }

    private void unregisterCallbacks(Application app) {
    }

    private boolean removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0)
            return activityStack.remove(activity);
        return false;
    }

    /* ==================== Activity Time Tracking ==================== */

    final void reportHeartbeat() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try {
            long now = currentTime();
            if (listener !=null) {
                // Time since the last report or session start. For example, lastActivityTime
                // 10,000 and now 40,000 report 30,000 and move the mark to 40,000, so reported
                // intervals don't overlap.
                long duration = now - lastActivityTime;
                listener.reportSessionTime(sessionId, sessionBaseTime, lastActivityTime, duration);
                lastActivityTime = now;
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + duration);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            e.printStackTrace();
        }
        // Reschedules even after a failure or with no listener; the chain stops only when
        // HeartbeatTask finds sessionActive or started false.
        scheduleHeartbeat();

    }

    final void reportActivityEnd(String activityName) {
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // With no stored start, start is null and unboxing throws; the catch swallows it,
                // so nothing is forwarded but the heartbeat below still runs.
                Long start = activityStartTimes.remove(activityName);
                long startTime = start;
                long duration = currentTime() - startTime;

                if (listener !=null) {
                    forwardActivityTime(sessionId, sessionBaseTime, activityName, startTime, duration);
                }
            }
        } catch (Exception ignored) {
        }
        // Each activity pause also flushes the session time through a heartbeat.
        reportHeartbeat();
    }

    final void reportBackground(String reason) {
        if (!sessionActive) return;
        if (!started) return;

        long now = currentTime();
        if (listener !=null) {
            // Measured from sessionStartTime rather than lastActivityTime, so it covers the whole
            // session since its last start or restart.
            long duration = now - sessionStartTime;
            debugLog(StringDecoder.decode(new byte[]{}, "") + reason + StringDecoder.decode(new byte[]{}, "") + duration);
            listener.reportBackgroundTime(sessionId, sessionBaseTime, duration);
        }
        sessionActive = false;
    }

    final long currentTime() {
        // Wall time at the anchor plus the monotonic time elapsed since, so wall-clock changes
        // made after resetBaseTimes don't shift results; for example, an anchor of 1,000,000 and
        // 5,000 ms elapsed give 1,005,000.
        return wallBaseTime +
                (SystemClock.elapsedRealtime() - elapsedBaseTime);
    }

    /* ==================== Utilities ==================== */

    final void debugLog(String message) {
        if (DEBUG) Log.v(TAG, message);
    }

    /* ==================== Time Tracking Helpers ==================== */


    private void forwardActivityTime(String sessionId, long sessionBaseTime, String key, long start, long duration) {
        // Activity time is dropped while the session is inactive.
        if (!sessionActive) return;
        listener.reportActivityTime(sessionId, sessionBaseTime, key, start, duration);
    }


}
