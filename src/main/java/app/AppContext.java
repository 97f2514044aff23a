/*
 * Static holder for the application Context, the current Activity, a main-thread Handler and a
 * boolean flag, set through the init overloads and read from any class.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {

    private static Context CONTEXT;
    /**
     * Bound to the main Looper at class load, so tasks posted through it run on the UI thread.
     */
    private final static Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return CONTEXT;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Context context) {
        CONTEXT = context;
    }

    public static void init(Activity activity) {
        AppContext.activity = activity;
    }

    // the flag ads SDK start passes (alnevel.AdsSdk.initialize); while set, the loop and waterfall ads restart their counts
    private static boolean debug;

    public static void init(Application application, boolean debug) {
        CONTEXT = application;
        AppContext.debug = debug;
    }

    /**
     * Same flag as isInitialized; it stays false until init(Application, boolean) passes true.
     */
    public static boolean isOnline() {
        return debug;
    }

    public static boolean isInitialized() {
        return debug;
    }

}
