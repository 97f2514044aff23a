// Stand-in for Facebook's app-events logger (obfuscated name p_2): ha(Context) makes a logger, a(...) logs
// an event with a value to sum, c(...) an event without one; each event is logged under the tag "AppEvents".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class p_2 {
    private final String packageName;

    private p_2(Context context) {
        this.packageName = context.getPackageName();
    }

    public static p_2 ha(Context context) {
        return new p_2(context);
    }

    public void a(String eventName, double valueToSum, Bundle params) {
        Log.i("AppEvents", packageName + " event " + eventName + " value " + valueToSum + " " + params);
    }

    public void c(String eventName, Bundle params) {
        Log.i("AppEvents", packageName + " event " + eventName + " " + params);
    }
}
