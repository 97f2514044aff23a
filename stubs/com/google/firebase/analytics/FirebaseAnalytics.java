// Stand-in for Firebase Analytics: one instance per process; every event is logged with its parameters
// under the tag "FirebaseAnalytics" (c is the obfuscated name some callers use for logEvent).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Nothing is uploaded and names go unchecked, unlike Firebase.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void c(String name, Bundle params) {
        logEvent(name, params);
    }
}
