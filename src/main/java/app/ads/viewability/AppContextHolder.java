/*
 * Process-wide singleton that holds a Context for code that has none of its own.
 */
package app.ads.viewability;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
    private Context context;
    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }
    private AppContextHolder() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps the application context instead of the context passed in, so no activity is held;
        // null clears it.
        this.context = context != null ? context.getApplicationContext() : null;
    }
}
