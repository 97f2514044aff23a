/*
 * Runnable that, when run, passes its stored name to EventLogger.recordPage with the
 * AppContextHolder context.
 */
package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.AppContextHolder;

class ShowWebTask implements Runnable {
    final String name;

    ShowWebTask(String str) {
        this.name = str;
    }

    @Override
    public void run() {
        EventLogger.recordPage(AppContextHolder.getContext(), this.name);
    }
}
