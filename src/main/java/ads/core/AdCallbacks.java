/*
 * Callback contract for ad clicks, closes, finishes, impressions and skips.
 */
package ads.core;

public interface AdCallbacks {
    void onAdClicked();

    void onAdClosed();

    void onAdFinished();

    void onAdImpression();

    void onAdSkipped();
}
