package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.facebook.appevents.p_2;

public class AppUtils {

    /**
     * Check if app is running in debug mode
     * @param context Application context
     * @return True if debuggable, false otherwise
     */
    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & 2));
    }

    public static boolean isTestMode() {
        return com.unity3d.sdk.core.b_2.Hg();
    }

    /**
     * Get application context
     * @return Application context instance
     */
    public static Application getContext() {
        return com.unity3d.sdk.core.b_2.getContext();
    }

    /**
     * Get the shared handler
     * @return Handler instance
     */
    public static Handler getHandler() {
        return com.unity3d.sdk.core.b_2.getHandler();
    }

    public static p_2 getEventsLogger() {
        return com.unity3d.sdk.core.b_2.oN();
    }

    /**
     * Get current activity
     * @return Current activity instance
     */
    public static Activity getCurrentActivity() {
        return com.unity3d.sdk.core.b_2.rN();
    }
}
