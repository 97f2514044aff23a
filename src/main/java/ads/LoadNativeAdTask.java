/*
 * Stores an activity and a placement id so that, when run, it can ask the ad manager to show a
 * native ad there.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager;

class LoadNativeAdTask implements Runnable {
    final Activity activity;
    final String placementId;

    LoadNativeAdTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().showNativeAd(this.activity, this.placementId);
    }
}
