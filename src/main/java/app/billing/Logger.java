/*
 * Static logging gate: debug, error and verbose all write to Android's Log only while DEBUG is
 * set. BillingFacade.init sets the flag from whether the app is debuggable.
 */
package app.billing;

import android.util.Log;

class Logger {

    /**
     * Starts true, so messages logged before setDebug is called are still written.
     */
    private static boolean DEBUG = true;

    public static void debug(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.e(tag, msg);
    }

    public static void setDebug(boolean enabled) {
        DEBUG = enabled;
    }

    public static void verbose(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.v(tag, msg);
    }
}
