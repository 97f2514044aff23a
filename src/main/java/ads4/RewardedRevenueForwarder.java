/*
 * Handles rewarded-ad revenue callbacks. It records revenue with AdAnalytics and then calls the
 * caller's listener if one is set. Last, it logs a further analytics event.
 */
package ads4;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import codec.StringDecoder;

class RewardedRevenueForwarder implements MaxAdRevenueListener {
    final RewardedAd rewardedAd;

    RewardedRevenueForwarder(RewardedAd ad) {
        rewardedAd = ad;
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        // Runs even when no revenue listener is set.
        AdAnalytics.trackAdRevenue(ad);
        if (rewardedAd.revenueListener != null)
            rewardedAd.revenueListener.onAdRevenuePaid(ad);

        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }
}
