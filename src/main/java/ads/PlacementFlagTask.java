/*
 * Runnable that forwards its placement id and boolean to setDebugMode on the app.ads.AdManager
 * singleton. Both values are fixed at construction and read only in run.
 */
package ads;

import app.ads.AdManager;

class PlacementFlagTask implements Runnable {
    final String placementId;
    final boolean enabled;

    PlacementFlagTask(String str, boolean z) {
        this.placementId = str;
        this.enabled = z;
    }

    @Override
    public void run() {
        AdManager.getInstance().setDebugMode(this.placementId, this.enabled);
    }
}
