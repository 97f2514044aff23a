/*
 * Callbacks through which the ad managers pass SDK load and display events for reward video ads on
 * to app code.
 */
package ads6;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

public interface AdListener {
    void onAdClicked();

    void onAdClose();

    void onAdError(AdError adError);

    void onAdImpression();

    void onAdLoaded(RewardVideoAd rewardVideoAd);

    void onAdRewarded();

    void onError(AdError adError);
}
