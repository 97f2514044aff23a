package ads;

import app.ads.AdManager;

class StartUnitTask implements Runnable {
    final String placementId;

    StartUnitTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().setBannerPlacement(this.placementId);
    }
}
