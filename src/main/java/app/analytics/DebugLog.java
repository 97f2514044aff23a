/*
 * Wraps android.util.Log so that each call is forwarded only while one shared static switch is on.
 * Every overload checks the switch first and otherwise drops the message. setDebug changes the
 * switch for all callers at once, and getDebug reads it.
 */
package app.analytics;

import android.util.Log;

public class DebugLog {
    /**
     * Starts false, so nothing is logged until setDebug(true) runs; the field is not volatile, so
     * a change made on one thread may not be seen at once by others.
     */
    private static boolean debugEnabled = false;

    public static void v(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
    }

    public static boolean getDebug() {
        return debugEnabled;
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.d(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.i(tag, msg, tr);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.v(tag, msg, tr);
        }
    }

    /**
     * The only overload without a message; it forwards the throwable alone.
     */
    public static void w(String tag, Throwable tr) {
        if (debugEnabled) {
            Log.w(tag, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.w(tag, msg, tr);
        }
    }
}
