// Stand-in for Facebook's app-events logger: newLogger(Context) makes a logger, a(...) logs an event with a
// value to sum, c(...) an event without one (a and c are the obfuscated names the callers use for logEvent);
// each event is logged under the tag "AppEvents".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void a(String eventName, double valueToSum, Bundle params) {
        Log.i("AppEvents", packageName + " event " + eventName + " value " + valueToSum + " " + params);
    }

    public void c(String eventName, Bundle params) {
        Log.i("AppEvents", packageName + " event " + eventName + " " + params);
    }
}
