/*
 * Runnable that carries an event name, a parameter map and an int. When run, it passes all three
 * to EventLogger.logEventWithValue, with the int last and the AppContextHolder context first.
 */
package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.AppContextHolder;

import java.util.Map;

class ReportTask implements Runnable {
    final String name;
    final Map params;
    final int count;

    ReportTask(String str, Map map, int i) {
        this.name = str;
        this.params = map;
        this.count = i;
    }

    @Override
    public void run() {
        EventLogger.logEventWithValue(AppContextHolder.getContext(), this.name, this.params, this.count);
    }
}
