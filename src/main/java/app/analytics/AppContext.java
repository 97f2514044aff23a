/*
 * Holds a process-wide Context that init sets and a Handler bound to the main looper; getContext
 * returns null until init has been called.
 */
package app.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {
    private static Context CONTEXT;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return CONTEXT;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Context context) {
        CONTEXT = context;
    }
}
