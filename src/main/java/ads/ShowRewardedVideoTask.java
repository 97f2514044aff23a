/*
 * Runnable that passes its placement name to showRewardedVideo on the app.ads.AdManager singleton.
 * It makes no readiness check of its own.
 */
package ads;

import app.ads.AdManager;

class ShowRewardedVideoTask implements Runnable {
    final String placementName;

    ShowRewardedVideoTask(String str) {
        this.placementName = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().showRewardedVideo(this.placementName);
    }
}
