/*
 * Runnable that, when run, passes its stored placement id to trackAdClick on the app.ads.AdManager
 * singleton.
 */
package ads;

import app.ads.AdManager;

class CacheTask implements Runnable {
    final String placementId;

    CacheTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().trackAdClick(this.placementId);
    }
}
