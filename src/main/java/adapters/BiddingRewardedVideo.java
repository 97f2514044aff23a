/*
 * Fits the shared ads3 AdManager singleton to the PricedAd contract: readiness, price and showing
 * come from it, and its callbacks are sent on to this ad's own listener with this wrapper as the
 * source. One relay is installed at construction and again before each show, so the singleton's
 * single listener points here when the ad is shown. Auction wins and losses pass straight to the
 * singleton's bid reports.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads3.AdManager;

/**
 * Rewarded video of the bidding network, priced by its best loaded ad; told whether it won the auction.
 */
public class BiddingRewardedVideo extends PricedAd {
    private final PricedAdListener relay = new BiddingRelay();

    public BiddingRewardedVideo(Context context, String network) {
        super(context, network);
        AdManager.getInstance().setListener(relay);
    }

    @Override
    public boolean isReady() {
        return AdManager.getInstance().isReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        // Registered again right before showing, so show callbacks reach this wrapper even if the
        // singleton's listener changed after construction.
        AdManager.getInstance().setListener(relay);
        AdManager.getInstance().show(activity, placement);
    }

    @Override
    public double getPrice() {
        return AdManager.getInstance().getPrice();
    }

    /**
     * A won auction is reported with price and network passed on unchanged.
     */
    public void notifyWin(double price, String network) {
        AdManager.getInstance().reportBid(price, network);
    }

    /**
     * A lost auction is reported with the reason passed as the singleton's third argument.
     */
    public void notifyLoss(double price, String network, int reason) {
        AdManager.getInstance().reportBidRanked(price, network, reason);
    }

    /**
     * Every callback ignores the PricedAd it is given and reports this wrapper, so listeners see
     * the adapter rather than the singleton's ad.
     */
    private class BiddingRelay implements PricedAdListener {
        @Override
        public void onAdLoaded(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdLoaded(BiddingRewardedVideo.this);
            }
        }

        @Override
        public void onAdFailed(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdFailed(BiddingRewardedVideo.this);
            }
        }

        @Override
        public void onAdShown(PricedAd pricedAd) {
            // onLoaded runs on the show event, before the listener is told; the load callback
            // above does not call it.
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(BiddingRewardedVideo.this);
            }
        }

        @Override
        public void onAdClosed(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdClosed(BiddingRewardedVideo.this);
            }
        }

        @Override
        public void onAdClicked(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onAdClicked(BiddingRewardedVideo.this);
            }
        }

        @Override
        public void onRewarded(PricedAd pricedAd) {
            if (getListener() != null) {
                getListener().onRewarded(BiddingRewardedVideo.this);
            }
        }
    }
}
