package ads;

import app.ads.AdManager;

class DestroyBannerTask implements Runnable {
    final String placementId;

    DestroyBannerTask(String placementId) {
        this.placementId = placementId;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().trackInstallEvent(this.placementId);
    }
}
