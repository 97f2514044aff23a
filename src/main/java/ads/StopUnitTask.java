package ads;

import app.ads.AdManager;

class StopUnitTask implements Runnable {
    final String placementId;

    StopUnitTask(String str) {
        this.placementId = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().setAppKey(this.placementId);
    }
}
