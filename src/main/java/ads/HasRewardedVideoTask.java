/*
 * Stores a placement id so that, when run, it can ask the ad manager whether a rewarded video
 * exists for it.
 */
package ads;

import app.ads.AdManager;

class HasRewardedVideoTask implements Runnable {
    final String placementId;

    HasRewardedVideoTask(String placementId) {
        this.placementId = placementId;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().hasRewardedVideo(this.placementId);
    }
}
