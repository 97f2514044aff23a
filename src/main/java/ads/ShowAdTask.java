/*
 * Runnable that calls the single-argument showRewardedAd on the app.ads.AdManager singleton.
 * HandleTask makes the same call.
 */
package ads;

import app.ads.AdManager;

class ShowAdTask implements Runnable {
    final String placementName;

    ShowAdTask(String str) {
        this.placementName = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().showRewardedAd(this.placementName);
    }
}
