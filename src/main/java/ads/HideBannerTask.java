/*
 * Runnable posted by ads.AdManager.showMediationBanner. It passes its Activity and int to
 * setOrientation on the app.ads.AdManager singleton.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager;

class HideBannerTask implements Runnable {
    final Activity activity;
    final int position;

    HideBannerTask(Activity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void run() {
        AdManager.getInstance().setOrientation(this.activity, this.position);
    }
}
