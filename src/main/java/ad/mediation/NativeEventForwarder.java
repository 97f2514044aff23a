/*
 * Keeps AdManager2's nativeAdShowing flag in step with a full-screen ad: set on show, cleared on
 * close or failure, both of which also reset the manager's native loops.
 */
package ad.mediation;

import ads.core.FullscreenAd;
import ads.core.FullscreenAdListener;

class NativeEventForwarder implements FullscreenAdListener {

    final AdManager2 adManager;

    NativeEventForwarder(AdManager2 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdShown(FullscreenAd ad) {
        adManager.nativeAdShowing = true;
    }


    @Override
    public void onAdClosed(FullscreenAd ad) {
        adManager.nativeAdShowing = false;

        adManager.resetNativeLoops();
    }

    @Override
    public void onAdFailed(FullscreenAd ad) {
        adManager.nativeAdShowing = false;

        adManager.resetNativeLoops();
    }

    /**
     * Loading leaves the flag and the loops untouched.
     */
    @Override
    public void onAdLoaded(FullscreenAd ad) {

    }
}
