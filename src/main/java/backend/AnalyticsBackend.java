/*
 * Each static method turns its call into an event name plus a field map and passes it to record(),
 * which logs it and queues it with Analytics. The only state is page time: onResume notes the
 * activity class and the clock, and the matching onPause turns them into one "page" event carrying
 * a duration.
 */
package backend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.analytics.Analytics;

// The counting-stats facade (events, labelled and valued events, page views, messages, errors). Its records
// go into the app's own event queue (Analytics), and so to the event uploader, one map event each.
public class AnalyticsBackend {
    private static final String TAG = "AnalyticsBackend";
    /**
     * A single slot, so only the latest resume counts; cleared once its pause is recorded.
     */
    private static String resumedPage;
    /**
     * elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes.
     */
    private static long resumedAt;

    public static void init(Application application, String appKey) {
        Log.v(TAG, "init " + application.getPackageName() + " key " + appKey);
    }

    public static void onResume(Activity activity) {
        resumedPage = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    // Records the time spent on the page resumed last.
    public static void onPause(Activity activity) {
        // A pause of another activity, or a second pause, is ignored. Example: resumed at 5000 ms,
        // paused at 8200 ms gives duration 3200.
        if (resumedPage == null || !resumedPage.equals(activity.getClass().getName())) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("name", resumedPage);
        data.put("duration", SystemClock.elapsedRealtime() - resumedAt);
        record("page", data);
        resumedPage = null;
    }

    public static void sendEvent(Context context, String event) {
        record(event, new HashMap<String, Object>());
    }

    public static void trackEvent(Context context, String event, String label) {
        Map<String, Object> data = new HashMap<>();
        data.put("label", label);
        record(event, data);
    }

    public static void logEvent(Context context, String event, Map<String, String> params) {
        // Copied into a new Object map, so the caller's map is unchanged; null gives an empty map.
        record(event, params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params));
    }

    public static void logEventWithValue(Context context, String event, Map<String, String> params, int value) {
        Map<String, Object> data = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        // Overwrites any "value" key from params.
        data.put("value", value);
        record(event, data);
    }

    public static void logMessage(Context context, String tag, String message) {
        Map<String, Object> data = new HashMap<>();
        data.put("tag", tag);
        data.put("message", message);
        record("message", data);
    }

    public static void recordPage(Context context, String page) {
        Map<String, Object> data = new HashMap<>();
        data.put("name", page);
        record("page", data);
    }

    public static void reportError(String error) {
        Map<String, Object> data = new HashMap<>();
        data.put("message", error);
        record("error", data);
    }

    public static void reportError(Context context, Throwable error) {
        reportError(Log.getStackTraceString(error));
    }

    private static void record(String event, Map<String, Object> data) {
        Log.v(TAG, event + " " + data);
        Analytics.recordMapTracked(event, data, false, false);
    }
}
