/*
 * Runnable that stores a placement id, four ints and a flag and forwards them unchanged to
 * loadBanner on the app.ads.AdManager singleton. It carries no Activity.
 */
package ads;

import app.ads.AdManager;

class DisplayBannerTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    /**
     * This flag is passed as the last loadBanner argument. This class never reads it.
     */
    final boolean flag;

    DisplayBannerTask(String str, int i, int i2, int i3, int i4, boolean z) {
        this.placementId = str;
        this.width = i;
        this.height = i2;
        this.left = i3;
        this.top = i4;
        this.flag = z;
    }

    @Override
    public void run() {
        AdManager.getInstance().loadBanner(this.placementId, this.width, this.height, this.left, this.top, this.flag);
    }
}
