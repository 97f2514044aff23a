package ads.core;

public interface AdEventListener {
    void onAdLoaded(AdStrategyBase adStrategyBase);

    void onAdClosed(AdStrategyBase adStrategyBase, boolean rewarded);

    void onAdFailed(AdStrategyBase adStrategyBase);

    void onAdShown(AdStrategyBase adStrategyBase);

    void onAdClicked(AdStrategyBase adStrategyBase);
}
