/*
 * Callback contract for ad lifecycle events, each reported with a placement string; implementing
 * onAdFailedToShow is optional.
 */
package ads2;

public interface AdEventListener {
    void onAdDisplayed(String placement);

    void onAdLoadFailed(String placement);

    void onAdClicked(String placement);

    void onAdClosed(String placement);

    void onAdLoaded(String placement);

    void onAdRewarded(String placement);

    default void onAdFailedToShow(String placement) {
    }
}
