/*
 * Completion callback for InterstitialAdManager's SDK setup: it tells SdkManager that the app id
 * is ready, marks the manager initialized, then starts the reward load and then the interstitial
 * load.
 */
package ads6;

import sdkinit.SdkManager;
import sg.bigo.ads.BigoAdSdk;

class SdkInitListener implements BigoAdSdk.InitListener {
    final InterstitialAdManager manager;
    final String appId;

    SdkInitListener(InterstitialAdManager manager, String appId) {
        this.manager = manager;
        this.appId = appId;
    }

    @Override
    public void onInitialized() {
        SdkManager.getInstance().notifyInitialized(this.appId);
        this.manager.initialized = true;
        manager.loadRewardAd();
        manager.loadInterstitialAd();
    }
}
