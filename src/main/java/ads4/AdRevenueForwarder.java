/*
 * On each paid-revenue callback for a BannerAd, sends the revenue to Adjust, then calls the
 * banner's own revenue listener if one is set, then reports a fixed analytics event.
 */
package ads4;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

class AdRevenueForwarder implements MaxAdRevenueListener {
    final BannerAd banner;

    AdRevenueForwarder(BannerAd ad) {
        this.banner = ad;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdAnalytics.trackAdRevenue(ad);
        if (this.banner.revenueListener != null) {
            this.banner.revenueListener.onAdRevenuePaid(ad);
        }
        AdAnalytics.trackAdEvent(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""), ad);
    }
}
