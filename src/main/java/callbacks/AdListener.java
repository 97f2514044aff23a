/*
 * Turns each AdEventListener method into one JS statement. callGame builds
 * "AdListener.name(args);" and schedules it on the game thread, send quotes one placement name as
 * a JS string, and sendList writes a list as a JSON array with the app's Gson. Nothing comes back
 * from the script, so a boolean result only tells whether the call was scheduled.
 */
package callbacks;

import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.unity3d.sdk.core.OrderInfo;
import com.unity3d.sdk.core.PurchaseInfo;
import com.unity3d.sdk.core.PurchaseOrder;
import com.unity3d.sdk.core.SdkInitializer;

import org.json.JSONObject;

import java.util.List;

import ads.AdEventListener;
import ads.AdsSession;

/**
 * The game's side of ads.AdEventListener: hands each event to the game's JS as a call of the same name on the
 * script object "AdListener", run on the engine's game thread. Until the game's JS has reported itself ready
 * (JsBridge.init), an event is not delivered and the answer is false, so that AdsDispatcher keeps it and replays
 * it in flushPendingCalls.
 */
public class AdListener implements AdEventListener {

    private static final String TAG = "AdListener";
    private static final String SCRIPT_OBJECT = "AdListener";

    // Runs SCRIPT_OBJECT.function(args) in the game's JS; false while the game is not ready to take it.
    public static boolean callGame(String function, String args) {
        if (!AdsSession.getInstance().gameReady) {
            Log.v(TAG, "game not ready: " + function);
            return false;
        }
        // args is inserted as given, so it must already be valid JS; an empty string gives a call
        // without arguments.
        final String script = SCRIPT_OBJECT + "." + function + "(" + args + ");";
        // Returns before the script runs, so true means scheduled, not evaluated.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(script);
            }
        });
        return true;
    }

    /**
     * JSONObject.quote escapes quotes and backslashes and null becomes "", so isCapped("main")
     * runs AdListener.isCapped("main");
     */
    private static boolean send(String function, String value) {
        return callGame(function, JSONObject.quote(value == null ? "" : value));
    }

    /**
     * The JSON array serves as a JS array literal.
     */
    private static boolean sendList(String function, List<?> list) {
        return callGame(function, SdkInitializer.getGson().toJson(list));
    }

    @Override
    public boolean addPlacements(List<PurchaseInfo> list) {
        return sendList("addPlacements", list);
    }

    @Override
    public void clearCache() {
        callGame("clearCache", "");
    }

    @Override
    public boolean isCapped(String placementName) {
        // True means the query reached the game, not that the placement is capped; the same holds
        // for every is, has and can method here.
        return send("isCapped", placementName);
    }

    @Override
    public boolean isLocked(String placementName) {
        return send("isLocked", placementName);
    }

    @Override
    public void markShown(String placementName) {
        send("markShown", placementName);
    }

    @Override
    public boolean setAutoCache(boolean enabled) {
        // Sent as a bare true or false literal.
        return callGame("setAutoCache", String.valueOf(enabled));
    }

    @Override
    public void removeAd(String placementName) {
        send("removeAd", placementName);
    }

    @Override
    public void markFailed(String placementName) {
        send("markFailed", placementName);
    }

    @Override
    public void onInterstitialAdClicked(String placementName) {
        send("onInterstitialAdClicked", placementName);
    }

    @Override
    public boolean isExpired(String placementName) {
        return send("isExpired", placementName);
    }

    @Override
    public boolean saveRecords(List<OrderInfo> list) {
        return sendList("saveRecords", list);
    }

    @Override
    public void onAdRewarded(String placementName) {
        send("onAdRewarded", placementName);
    }

    @Override
    public boolean isCompleted(String placementName) {
        return send("isCompleted", placementName);
    }

    @Override
    public void onLoadFailed(String placementName) {
        send("onLoadFailed", placementName);
    }

    @Override
    public boolean isWaiting(String placementName) {
        return send("isWaiting", placementName);
    }

    @Override
    public boolean isLoaded(String placementName) {
        return send("isLoaded", placementName);
    }

    @Override
    public boolean isReady(String placementName) {
        return send("isReady", placementName);
    }

    @Override
    public boolean isShowing(String placementName) {
        return send("isShowing", placementName);
    }

    @Override
    public void onAdFailed(String placementName) {
        send("onAdFailed", placementName);
    }

    @Override
    public void onAdStarted(String placementName) {
        send("onAdStarted", placementName);
    }

    @Override
    public boolean isLimited(String placementName) {
        return send("isLimited", placementName);
    }

    @Override
    public boolean storePlacements(List<PurchaseInfo> list) {
        return sendList("storePlacements", list);
    }

    @Override
    public void notifyStart(String placementName) {
        send("notifyStart", placementName);
    }

    @Override
    public void onRequested(String placementName) {
        send("onRequested", placementName);
    }

    @Override
    public boolean isEnabled(String placementName) {
        return send("isEnabled", placementName);
    }

    @Override
    public boolean updateCampaigns(List<PurchaseOrder> list) {
        return sendList("updateCampaigns", list);
    }

    @Override
    public boolean canShow(String placementName) {
        return send("canShow", placementName);
    }

    @Override
    public boolean hasFailed(String placementName) {
        return send("hasFailed", placementName);
    }

    @Override
    public boolean isPending(String placementName) {
        return send("isPending", placementName);
    }

    @Override
    public boolean isRequested(String placementName) {
        return send("isRequested", placementName);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementName) {
        send("onRewardedVideoAdClosed", placementName);
    }
}
