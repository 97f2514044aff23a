package app.helper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import backend.AnalyticsBackend;

/**
 * Helper class for passing events to the analytics backend.
 */
public class EventLogger {

    private static final Map<String, Long> startTimes = new HashMap<>();

    /**
     * Reports an error to the analytics backend.
     *
     * @param context the context to use to send the event
     * @param th      the error that occurred
     */
    public static void reportError(final Context context, final Throwable th) {
        AnalyticsBackend.reportError(context, th);
    }

    /**
     * Stops the timer for the event. If the elapsed time is positive and below the given
     * number of seconds, the event is logged with the elapsed milliseconds as value.
     *
     * @param context the context to use to send the event
     * @param event   the event to track
     * @param maxSecs maximum number of seconds
     * @return the measured number of milliseconds or 0 if there is no timer for the event
     */
    public static long stopTimerWithin(final Context context, final String event, final int maxSecs) {
        try {
            synchronized (startTimes) {
                final Long startTime = startTimes.get(event);

                if (startTime != null) {
                    final long endTime = System.currentTimeMillis();
                    final int timeDiff = (int) (endTime - startTime);

                    if ((timeDiff > 0) && ((timeDiff / 1000) < maxSecs)) {
                        logEventWithValue(context, event, null, timeDiff);
                    }

                    startTimes.remove(event);
                    return timeDiff;
                }
            }
        } catch (final Exception e) {
        }

        return 0L;
    }

    /**
     * Logs a message to the analytics backend.
     *
     * @param context the context to use to send the event
     * @param tag     the tag of the message
     * @param msg     the message to track
     */
    public static void logMessage(final Context context, final String tag, final String msg) {
        AnalyticsBackend.logMessage(context, tag, msg);
    }

    /**
     * Records a page in the analytics backend.
     *
     * @param context the context to use to send the event
     * @param page    the page to track
     */
    public static void recordPage(final Context context, final String page) {
        AnalyticsBackend.recordPage(context, page);
    }

    /**
     * Sends an event to the analytics backend.
     *
     * @param context the context to use to send the event
     * @param event   the event to track
     */
    public static void sendEvent(final Context context, final String event) {
        AnalyticsBackend.sendEvent(context, event);
    }

    /**
     * Stops an timer event.
     *
     * @param context the context to use to send the event
     * @param event   the event to track
     * @return the measured number of milliseconds or 0 if there is no timer for the event
     */
    public static long stopTimer(final Context context, final String event) {
        return stopTimerWithin(context, event, 2147483);
    }

    /**
     * Starts an timer event.
     *
     * @param context the context to use to send the event
     * @param event   the event to track
     */
    public static void startTimer(final Context context, final String event) {
        synchronized (startTimes) {
            startTimes.put(event, System.currentTimeMillis());
        }
    }

    /**
     * Logs an event to the analytics backend.
     *
     * @param context   the context to use to send the event
     * @param eventName the name of the event
     * @param params    the parameters to send with the event
     */
    public static void logEvent(final Context context, final String eventName, final Map<String, String> params) {
        AnalyticsBackend.logEvent(context, eventName, params);
    }

    /**
     * Logs an event with an additional value to the analytics backend.
     *
     * @param context   the context to use to send the event
     * @param eventName the name of the event
     * @param params    the parameters to send with the event
     * @param value     the value to set
     */
    public static void logEventWithValue(final Context context, final String eventName, final Map<String, String> params,
                                         final int value) {
        AnalyticsBackend.logEventWithValue(context, eventName, params, value);
    }

    /**
     * Logs an event with an additional value to the analytics backend.
     *
     * @param context   the context to use to send the event
     * @param eventName the name of the event
     * @param params    the parameters to send with the event
     * @param value     the value to set
     * @param max       maximum value
     */
    public static void logEventIfInRange(final Context context, final String eventName, final Map<String, String> params,
                                         final int value, final int max) {
        // value must be greater zero and less than max
        if ((value > 0) && (value < max)) {
            AnalyticsBackend.logEventWithValue(context, eventName, params, value);
        }
    }
}
