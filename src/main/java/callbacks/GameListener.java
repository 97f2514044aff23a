package callbacks;

import org.json.JSONObject;

import ads.callback.StringCallback;
import ads2.AdEventListener;
import app.ads.AdManager;
import app.bridge.EventListener;
import offerwall.OfferRewardListener;
import offerwall.OfferWallListener;

/**
 * The game's listener for the results of its ad, ad-unit, offer-wall and exchange calls: each one is handed to the
 * game's JS like AdListener's events, as AdListener.method(kind, value), kind telling which listener it came from.
 */
public class GameListener implements AdEventListener, StringCallback, EventListener, OfferWallListener,
        OfferRewardListener {

    /**
     * Fixed for each instance, so a listener always reports under the kind that register() gave
     * it. Sources are told apart only by this value.
     */
    private final String kind;

    GameListener(String kind) {
        this.kind = kind;
    }

    // Hands one listener of each kind to the ad manager; AdsSession.init calls it before the ad SDKs start.
    // Labelled by the events that AdManager2 routes to each: addRewardedListener's listener gets the banner's
    // events (VideoAdRelay), addNativeListener's the rewarded video's (RewardedEventForwarder).
    public static void register() {
        AdManager ads = AdManager.getInstance();
        ads.addRewardedListener(new GameListener("banner"));
        ads.addBannerListener(new GameListener("interstitial"));
        ads.addNativeListener(new GameListener("rewarded"));
        ads.setAdListener(new GameListener("icon"));
        ads.addEventListener(new GameListener("unit"));
        ads.setOfferWallListener(new GameListener("offerwall"));
        ads.setUserListener(new GameListener("exchange"));
    }

    private void send(String function, String value) {
        // Both arguments go out as quoted JSON strings joined by a comma, so a quote in a value
        // can't break the JS call. A null value is sent as "". Example: kind unit and value ab"c
        // give "unit","ab\"c".
        AdListener.callGame(function, JSONObject.quote(kind) + "," + JSONObject.quote(value == null ? "" : value));
    }

    /**
     * Each callback reaches the game under the Java method's own name. For example,
     * onAdLoaded("x") on the unit listener becomes AdListener.onAdLoaded("unit","x").
     */
    @Override
    public void onAdDisplayed(String id) {
        send("onAdDisplayed", id);
    }

    @Override
    public void onAdLoadFailed(String id) {
        send("onAdLoadFailed", id);
    }

    @Override
    public void onAdClicked(String id) {
        send("onAdClicked", id);
    }

    @Override
    public void onAdClosed(String id) {
        send("onAdClosed", id);
    }

    @Override
    public void onAdLoaded(String id) {
        send("onAdLoaded", id);
    }

    @Override
    public void onAdRewarded(String id) {
        send("onAdRewarded", id);
    }

    @Override
    public void onAdFailedToShow(String id) {
        send("onAdFailedToShow", id);
    }

    @Override
    public void onResult(String result) {
        send("onResult", result);
    }

    @Override
    public void onFailed(String msg) {
        send("onFailed", msg);
    }

    @Override
    public void onPurchased(String tokenId) {
        send("onPurchased", tokenId);
    }

    @Override
    public void onRestored(String tokenId) {
        send("onRestored", tokenId);
    }

    @Override
    public void onConsumed(String tokenId) {
        send("onConsumed", tokenId);
    }

    @Override
    public void onOfferLoaded(String desc) {
        send("onOfferLoaded", desc);
    }

    @Override
    public void onOfferError(String desc) {
        send("onOfferError", desc);
    }

    @Override
    public void onReward(String desc) {
        send("onReward", desc);
    }
}
