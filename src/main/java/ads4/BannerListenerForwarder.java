/*
 * Passes MAX banner callbacks on to the listener held by the owning BannerAd, read at call time so
 * it can be swapped after construction. Clicks and impressions also go to
 * AdAnalytics.trackAdEvent. On each load it matches auto refresh to whether the banner is
 * attached.
 */
package ads4;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

class BannerListenerForwarder implements MaxAdViewAdListener {
    final BannerAd bannerAd;

    BannerListenerForwarder(BannerAd ad) {
        bannerAd = ad;
    }

    /**
     * The caller's listener runs first, then the analytics event is sent.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        if (bannerAd.mListener != null) bannerAd.mListener.onAdClicked(ad);
        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        if (bannerAd.mListener != null) bannerAd.mListener.onAdCollapsed(ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (bannerAd.mListener != null) bannerAd.mListener.onAdDisplayFailed(ad, error);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (bannerAd.mListener != null) bannerAd.mListener.onAdDisplayed(ad);
        AdAnalytics.trackAdEvent(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        if (bannerAd.mListener != null) bannerAd.mListener.onAdExpanded(ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (bannerAd.mListener != null) bannerAd.mListener.onAdHidden(ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (bannerAd.mListener != null) bannerAd.mListener.onAdLoadFailed(adUnitId, error);
    }

    /**
     * Refresh is kept only while the banner has a parent. A banner loaded while detached has
     * refresh stopped. An attached banner with autoRefreshOn false, for example after recycle, has
     * refresh restarted.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        if (!bannerAd.isVisible())
            bannerAd.stopAutoRefresh();
        else {
            if (!bannerAd.autoRefreshOn)
                bannerAd.startAutoRefresh();
        }

        // Runs after the refresh change, so the caller sees the updated refresh state.
        if (bannerAd.mListener != null) bannerAd.mListener.onAdLoaded(ad);
    }
}
