/*
 * Runnable posted by ads.AdManager.showNativeBanner. It captures an Activity, a placement id and
 * four ints, then passes them in the same order to showNativeBannerAd on the app.ads.AdManager
 * singleton.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager;

class CreateBannerTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    /**
     * Arguments map to fields in order: i to width, i2 to height, i3 to left and i4 to top.
     */
    CreateBannerTask(Activity activity, String str, int i, int i2, int i3, int i4) {
        this.activity = activity;
        this.placementId = str;
        this.width = i;
        this.height = i2;
        this.left = i3;
        this.top = i4;
    }

    @Override
    public void run() {
        AdManager.getInstance().showNativeBannerAd(this.activity, this.placementId, this.width, this.height, this.left, this.top);
    }
}
