/*
 * Receives the reports and hooks that SdkCore and ActivityTracker emit; every time is in ms from
 * SdkCore.currentTime, and the sessionStartTime arguments carry the session's base time.
 */
package session;

import android.app.Activity;

/**
 * Callback interface for reporting tracked events.
 */
public interface SessionListener {
    void onTrackingPaused();

    void onSessionStarted();

    void reportSessionTime(String sessionId, long sessionStartTime, long endTime, long duration);

    void reportActivityTime(
            String sessionId,
            long sessionStartTime,
            String activityName,
            long startTime,
            long duration
    );

    void reportBackgroundTime(String sessionId, long sessionStartTime, long duration);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
