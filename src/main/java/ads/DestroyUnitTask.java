package ads;

import app.ads.AdManager;

class DestroyUnitTask implements Runnable {
    final String placementId;

    DestroyUnitTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().setInterstitialPlacement(this.placementId);
    }
}
