/*
 * Runnable that, when run, passes its placement id to trackRewardEvent on the app.ads.AdManager
 * singleton.
 */
package ads;

import app.ads.AdManager;

class LoadPlacementTask implements Runnable {
    final String placementId;

    LoadPlacementTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().trackRewardEvent(this.placementId);
    }
}
