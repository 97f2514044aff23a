package ads;

import app.ads.AdManager;

class ShowRewardedAdTask implements Runnable {
    final String placementName;

    ShowRewardedAdTask(String str) {
        this.placementName = str;
    }

    @Override
    public void run() {
        AdManager.getInstance().showRewardedAd(this.placementName);
    }
}
