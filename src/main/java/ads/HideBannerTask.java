package ads;

import app.ads.AdManager;

class HideBannerTask implements Runnable {
    final String placementId;

    HideBannerTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().trackEvent(this.placementId);
    }
}
