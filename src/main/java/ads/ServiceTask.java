/*
 * Runnable that, when run, logs a name and string value pair through EventLogger.logMessage with
 * the AppContextHolder context.
 */
package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.AppContextHolder;

class ServiceTask implements Runnable {
    final String name;
    final String value;

    ServiceTask(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    @Override
    public void run() {
        EventLogger.logMessage(AppContextHolder.getContext(), this.name, this.value);
    }
}
