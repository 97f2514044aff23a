/*
 * Runnable that, when run, forwards its placement id to setInterstitialPlacement on the
 * app.ads.AdManager singleton.
 */
package ads;

import app.ads.AdManager;

class RequestTask implements Runnable {
    final String placementId;

    RequestTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().setInterstitialPlacement(this.placementId);
    }
}
