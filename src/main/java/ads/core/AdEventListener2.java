/*
 * Receives load, failure, show and close events, each naming the CallbackAd involved.
 */
package ads.core;

public interface AdEventListener2 {

    void onAdLoaded(CallbackAd ad);

    void onAdFailedToLoad(CallbackAd ad);

    void onAdShown(CallbackAd ad);

    void onAdClosed(CallbackAd ad);
}
