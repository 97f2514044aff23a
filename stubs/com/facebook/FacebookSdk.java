// Stand-in for the Facebook SDK switches: the debug flag and the logging behaviours are only logged.
package com.facebook;

import android.util.Log;

public final class FacebookSdk {
    public static void setIsDebugEnabled(boolean enabled) {
        Log.i("FacebookSdk", "debug " + enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        Log.i("FacebookSdk", "logging " + behavior);
    }
}
