package adapters;

import android.app.Activity;
import android.content.Context;

import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads3.AdBuffer;
import alnevel.AdsSdk;
import facade.SdkFacade;

/**
 * Rewarded video of the house SDK. ad.mediation.AdManager.applyVideoConfig fills either its price-sorted preload
 * cache (ads3.AdBuffer) or its waterfall (alnevel.AdsSdk -> ads3.WaterfallManager), and with the waterfall's list
 * the loop of interactive reward ads (facade.SdkFacade -> ads.manager.AdLoopManager): it shows from the first of
 * them that has an ad, priced by the cache's best loaded ad. Each source has one listener, taken when showing.
 */
public class SecondaryRewardedVideo extends PricedAd {
    private final PricedAdListener relay = new CacheRelay();

    public SecondaryRewardedVideo(Context context, String network) {
        super(context, network);
        // Only the cache gets the relay here. The waterfall and facade take it when they show.
        AdBuffer.getInstance().setListener(relay);
    }

    @Override
    public boolean isReady() {
        // Ready when any source can serve: a loaded cached ad, a waterfall video, or an enabled
        // facade.
        return AdBuffer.getInstance().hasLoaded() || AdsSdk.hasRewardedVideo(getSdk()) || SdkFacade.isEnabled(getSdk());
    }

    @Override
    public void show(Activity activity, String placement) {
        // Same order as isReady. The cache wins over the waterfall, and the facade is the last
        // resort.
        if (AdBuffer.getInstance().hasLoaded()) {
            AdBuffer.getInstance().setListener(relay);
            AdBuffer.getInstance().showLoaded(activity, placement);
        } else if (AdsSdk.hasRewardedVideo(getSdk())) {
            AdsSdk.setRewardedListener(relay);
            AdsSdk.showRewardedVideo(activity, placement);
        } else {
            // The facade gets the relay through logEvent before its popup opens.
            SdkFacade.logEvent(relay);
            SdkFacade.showPopup(activity, placement);
        }
    }

    @Override
    public double getPrice() {
        // The price comes from the cache alone, even when the waterfall or facade shows.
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
            // onLoaded() runs on display, before the listener hears onAdShown.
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
