/*
 * Holds a placement id and, when run, forwards it to the ad manager's install-event tracking.
 */
package ads;

import app.ads.AdManager;

class TrackInstallEventTask implements Runnable {
    final String placementId;

    TrackInstallEventTask(String placementId) {
        this.placementId = placementId;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().trackInstallEvent(this.placementId);
    }
}
