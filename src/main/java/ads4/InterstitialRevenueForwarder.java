/*
 * Handles interstitial revenue callbacks. It records revenue with AdAnalytics and calls the
 * wrapper's revenue listener if one is set. It then logs a further analytics event.
 */
package ads4;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import codec.StringDecoder;

class InterstitialRevenueForwarder implements MaxAdRevenueListener {
    final InterstitialAdWrapper interstitialAd;

    InterstitialRevenueForwarder(InterstitialAdWrapper ad) {
        interstitialAd = ad;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Revenue is tracked before the caller's listener runs.
        AdAnalytics.trackAdRevenue(ad);
        if (interstitialAd.revenueListener != null)
            interstitialAd.revenueListener.onAdRevenuePaid(ad);

        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }
}
