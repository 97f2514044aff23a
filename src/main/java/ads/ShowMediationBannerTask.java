package ads;

import android.app.Activity;

import app.ads.AdManager;

class ShowMediationBannerTask implements Runnable {
    final Activity activity;
    final int position;

    ShowMediationBannerTask(Activity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void run() {
        AdManager.getInstance().setOrientation(this.activity, this.position);
    }
}
