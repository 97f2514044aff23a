/*
 * Runnable posted by ads.AdManager.showBannerWithAnimation. It stores an Activity, a placement id,
 * four ints and a flag and passes them unchanged to showBannerAndHide on the app.ads.AdManager
 * singleton.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager;

class ShowBannerTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    /**
     * This flag comes from the z argument and goes out as the last showBannerAndHide argument.
     * This class never reads it.
     */
    final boolean flag;

    ShowBannerTask(Activity activity, String str, int i, int i2, int i3, int i4, boolean z) {
        this.activity = activity;
        this.placementId = str;
        this.width = i;
        this.height = i2;
        this.left = i3;
        this.top = i4;
        this.flag = z;
    }

    @Override
    public void run() {
        AdManager.getInstance().showBannerAndHide(this.activity, this.placementId, this.width, this.height, this.left, this.top, this.flag);
    }
}
