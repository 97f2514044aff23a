package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.mediation.AdRequestListener;
import ads.mediation.LoadableAd;
import ads5.AdListener;
import ads5.AdPlacementInfo;
import app.scar.ScarRewardedAd;
import app.signals.ScarSignalCollector;
import app.signals.SignalCollectionListener;

/**
 * The rewarded video of the bidding network (ads3.AdManager): a Google SCAR rewarded ad. A load collects the SCAR
 * signal (query info) of the ad unit, then loads the ad with it; load results go to the request listener, show
 * events to the show listener. It starts loading as soon as it has its request listener.
 */
public class NetworkAdapter extends LoadableAd implements SignalCollectionListener, AdListener {
    private final String TAG = "NetworkAdapter";

    private final Context context;
    private final String appId;
    private final String appKey;
    private ScarRewardedAd rewardedAd;
    private boolean loaded = false;

    public NetworkAdapter(Context context, String sdk, String appId, String appKey) {
        super(context, sdk, appId);
        setNetwork(sdk);
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Setting the request listener starts a load at once, so the first load result already has a
     * listener to reach.
     */
    @Override
    public void setListener(AdRequestListener listener) {
        super.setListener(listener);
        load();
    }

    @Override
    public void load() {
        // Cleared first so isReady reports false until onAdLoaded arrives for the new ad.
        loaded = false;
        // Only this ad unit's id is passed, with no extra placements. The result comes back
        // through onSignalsCollected or onSignalsCollectionFailed.
        ScarSignalCollector.getInstance().collectSignals(context, new String[0], new String[]{appId}, this);
    }

    /**
     * Builds the rewarded ad from the query info just collected for appId. One forwarder serves as
     * both load callback and error handler, and this adapter is the display listener, so
     * onAdLoaded below marks it ready.
     */
    @Override
    public void onSignalsCollected(String signals) {
        Log.v(TAG, "signals " + signals);
        AdPlacementInfo placementInfo = new AdPlacementInfo(appId, getSdk(), appKey, null, null);
        RewardedEventForwarder forwarder = new RewardedEventForwarder(this);
        rewardedAd = new ScarRewardedAd(context, ScarSignalCollector.getInstance().getQueryInfoHolder(appId), placementInfo, forwarder, forwarder);
        rewardedAd.setListener(this);
    }

    /**
     * Code -1 marks a failure in signal collection rather than a code from the ad load.
     */
    @Override
    public void onSignalsCollectionFailed(String reason) {
        if (getRequestListener() != null) {
            getRequestListener().onError(this, -1, reason);
        }
    }

    @Override
    public void onAdLoaded() {
        loaded = true;
        if (getRequestListener() != null) {
            getRequestListener().onLoaded(this);
        }
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void show(Activity activity, String placement) {
        // Nothing happens until a signal round has built the ad. loaded is cleared before showing
        // so the same ad is not reported ready again.
        if (rewardedAd != null) {
            loaded = false;
            rewardedAd.show(activity);
        }
    }

    // won the auction; price is the second bid, placement the network it beat
    public void reportBid(double price, String placement) {
        Log.v(TAG, "bid won over " + placement + " at " + price);
    }

    // lost the auction to placement's bid of price, at the given rank
    public void reportBidRanked(double price, String placement, int rank) {
        Log.v(TAG, "bid lost to " + placement + " at " + price + " (" + rank + ")");
    }
}
