/*
 * Runnable that, when run, passes its stored string to AdManager as the app key.
 */
package ads;

import app.ads.AdManager;

class ClearPlacementTask2 implements Runnable {
    final String placementId;

    ClearPlacementTask2(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().setAppKey(this.placementId);
    }
}
