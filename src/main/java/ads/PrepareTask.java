/*
 * Stateless Runnable that triggers preloadAds on the app.ads.AdManager singleton.
 */
package ads;

import app.ads.AdManager;

class PrepareTask implements Runnable {
    PrepareTask() {
    }

    @Override
    public void run() {
        AdManager.getInstance().preloadAds();
    }
}
