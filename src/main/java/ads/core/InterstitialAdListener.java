package ads.core;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd2 interstitialAd);

    void onAdFailed(InterstitialAd2 interstitialAd);

    void onAdShown(InterstitialAd2 interstitialAd);

    void onAdClicked(InterstitialAd2 interstitialAd);

    void onAdClosed(InterstitialAd2 interstitialAd);

    // Called before an interstitial is shown; true when it stands in for a rewarded video.
    default void onBeforeShow(boolean rewardFallback) {
    }
}
