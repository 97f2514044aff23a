/*
 * Runnable posted by ads.AdManager.showRewardedIfReady after hasRewardedVideo returned true. That
 * check ran when the task was posted, not when it runs. When run, it calls the two-argument
 * showRewardedAd with the captured Activity and placement name.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager;

class ShowRewardedTask implements Runnable {
    final Activity activity;
    final String placementName;

    ShowRewardedTask(Activity activity, String str) {
        this.activity = activity;
        this.placementName = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().showRewardedAd(this.activity, this.placementName);
    }
}
