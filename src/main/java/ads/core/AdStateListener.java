package ads.core;

public interface AdStateListener {
    void onAdLoaded(AdStrategyBase adStrategyBase);

    void onAdFailed(AdStrategyBase adStrategyBase);

    void onAdClosed(AdStrategyBase adStrategyBase);
}
