/*
 * Runnable that passes the placement id and four ints to showBridgeAd on the app.ads.AdManager
 * singleton. It adds the Activity that AdsSession holds when the task runs, not one captured at
 * construction.
 */
package ads;

import app.ads.AdManager;

class ShowBannerAtTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    ShowBannerAtTask(String str, int i, int i2, int i3, int i4) {
        this.placementId = str;
        this.width = i;
        this.height = i2;
        this.left = i3;
        this.top = i4;
    }

    @Override
    public void run() {
        AdManager.getInstance().showBridgeAd(AdsSession.getInstance().getActivity(), this.placementId, this.width, this.height, this.left, this.top);
    }
}
