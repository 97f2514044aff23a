package ads.core;

public interface CallbackAdListener {

    void onAdLoaded(CallbackAd ad);

    void onAdFailedToLoad(CallbackAd ad);

    void onAdShown(CallbackAd ad);

    void onAdClosed(CallbackAd ad);
}
