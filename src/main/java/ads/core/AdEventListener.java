/*
 * Receives rewarded-ad events, each carrying the AdStrategyBase that raised it; onSkipChanged also
 * passes a completion flag.
 */
package ads.core;

public interface AdEventListener {
    void onSkipChanged(AdStrategyBase adStrategyBase, boolean complete);

    void onAdRewarded(AdStrategyBase adStrategyBase);

    void onAdDisplayed(AdStrategyBase adStrategyBase);

    void onAdClosed(AdStrategyBase adStrategyBase);

    void onAdClicked(AdStrategyBase adStrategyBase);
}
