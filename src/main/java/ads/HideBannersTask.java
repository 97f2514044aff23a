package ads;

import app.ads.AdManager;

class HideBannersTask implements Runnable {
    HideBannersTask() {
    }

    @Override
    public void run() {
        AdManager.getInstance().preloadAds();
    }
}
