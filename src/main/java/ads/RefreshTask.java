/*
 * Stateless Runnable that runs three steps in a fixed order. It refreshes the OverlayManager, then
 * flushes calls queued in AdsDispatcher, then reports pause time to Tracker.
 */
package ads;

import app.helper.OverlayManager;
import dialogs.Tracker;

class RefreshTask implements Runnable {
    RefreshTask() {
    }

    @Override
    public void run() {
        OverlayManager.getInstance().refresh();
        AdsDispatcher.getInstance().flushPendingCalls();
        Tracker.getInstance().reportPauseTime();
    }
}
