/*
 * Runnable that, when run, passes its placement id to trackEvent on the app.ads.AdManager
 * singleton.
 */
package ads;

import app.ads.AdManager;

class DismissTask implements Runnable {
    final String placementId;

    DismissTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().trackEvent(this.placementId);
    }
}
