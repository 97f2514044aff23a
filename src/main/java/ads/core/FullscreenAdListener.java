/*
 * Load, failure, show and close events, each passing the FullscreenAd involved.
 */
package ads.core;

public interface FullscreenAdListener {
    void onAdLoaded(FullscreenAd fullscreenAd);

    void onAdFailed(FullscreenAd fullscreenAd);

    void onAdShown(FullscreenAd fullscreenAd);

    void onAdClosed(FullscreenAd fullscreenAd);
}
