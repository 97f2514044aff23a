/*
 * Callbacks for ad lifecycle events, each given the affected ad's identifier string.
 */
package app.listeners;

public interface AdEventListener {
    void onAdOpened(String adId);

    void onAdStarted(String adId);

    void onAdClicked(String adId);

    void onAdClosed(String adId);

    void onAdLoaded(String adId);

    void onAdRewarded(String adId);
}
