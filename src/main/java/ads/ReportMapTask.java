/*
 * Runnable that logs a named event with a parameter map through EventLogger.logEvent, using the
 * AppContextHolder context. The map reference is kept as given until run.
 */
package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.AppContextHolder;

import java.util.Map;

class ReportMapTask implements Runnable {
    final String name;
    final Map params;

    ReportMapTask(String str, Map map) {
        this.name = str;
        this.params = map;
    }

    @Override
    public void run() {
        EventLogger.logEvent(AppContextHolder.getContext(), this.name, this.params);
    }
}
