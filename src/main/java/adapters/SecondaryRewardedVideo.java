package adapters;

import android.app.Activity;
import android.content.Context;

import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads3.AdBuffer;

/**
 * Rewarded video served from the price-sorted preload cache, priced by its best loaded ad.
 */
public class SecondaryRewardedVideo extends PricedAd {
    private final PricedAdListener relay = new CacheRelay();

    public SecondaryRewardedVideo(Context context, String network) {
        super(context, network);
        AdBuffer.getInstance().setListener(relay);
    }

    @Override
    public boolean isReady() {
        return AdBuffer.getInstance().hasLoaded();
    }

    @Override
    public void show(Activity activity, String placement) {
        AdBuffer.getInstance().setListener(relay);
        AdBuffer.getInstance().showLoaded(activity, placement);
    }

    @Override
    public double getPrice() {
        return AdBuffer.getInstance().getRevenue();
    }

    private class CacheRelay implements PricedAdListener {
        @Override
        public void onAdLoaded(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdLoaded(SecondaryRewardedVideo.this);
            }
        }

        @Override
        public void onAdFailed(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdFailed(SecondaryRewardedVideo.this);
            }
        }

        @Override
        public void onAdShown(PricedAd pricedAd) {
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(SecondaryRewardedVideo.this);
            }
        }

        @Override
        public void onAdClosed(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdClosed(SecondaryRewardedVideo.this);
            }
        }

        @Override
        public void onAdClicked(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdClicked(SecondaryRewardedVideo.this);
            }
        }

        @Override
        public void onRewarded(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onRewarded(SecondaryRewardedVideo.this);
            }
        }
    }
}
