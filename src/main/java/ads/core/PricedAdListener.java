/*
 * Priced-ad events from load to reward, each passing the PricedAd involved.
 */
package ads.core;

public interface PricedAdListener {
    void onAdLoaded(PricedAd pricedAd);

    void onAdFailed(PricedAd pricedAd);

    void onAdShown(PricedAd pricedAd);

    void onAdClosed(PricedAd pricedAd);

    void onAdClicked(PricedAd pricedAd);

    void onRewarded(PricedAd pricedAd);
}
