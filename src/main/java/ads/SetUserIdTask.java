/*
 * Holds an id and, when run, hands it to the ad manager's setSegment.
 */
package ads;

import app.ads.AdManager;

class SetUserIdTask implements Runnable {
    final String userId;

    SetUserIdTask(String userId) {
        this.userId = userId;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().setSegment(this.userId);
    }
}
