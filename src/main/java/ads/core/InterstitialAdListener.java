package ads.core;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailed(InterstitialAd interstitialAd);

    void onAdClosed(InterstitialAd interstitialAd);
}
