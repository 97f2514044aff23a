/*
 * Runnable that calls the one-argument showRewardedAd on the app.ads.AdManager singleton with its
 * stored placement name.
 */
package ads;

import app.ads.AdManager;

class HandleTask implements Runnable {
    final String placementName;

    HandleTask(String str) {
        this.placementName = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().showRewardedAd(this.placementName);
    }
}
