/*
 * Runnable that sends one named event through EventLogger, using the application context from
 * AppContextHolder, each time it is run.
 */
package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.AppContextHolder;

class TrackEventTask implements Runnable {
    final String name;

    TrackEventTask(String str) {
        this.name = str;
    }

    @Override
    public void run() {
        EventLogger.sendEvent(AppContextHolder.getContext(), this.name);
    }
}
