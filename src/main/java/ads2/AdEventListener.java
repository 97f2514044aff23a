package ads2;

public interface AdEventListener {
    void onAdDisplayed(String str);

    void onAdLoadFailed(String str);

    void onAdClicked(String str);

    void onAdClosed(String str);

    void onAdLoaded(String str);

    void onAdRewarded(String str);

    default void onAdFailedToShow(String str) {
    }
}
