/*
 * Runnable that, when run, hands its stored placement id to setBannerPlacement on the
 * app.ads.AdManager singleton.
 */
package ads;

import app.ads.AdManager;

class ClearPlacementTask implements Runnable {
    final String placementId;

    ClearPlacementTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().setBannerPlacement(this.placementId);
    }
}
