/*
 * Acts as the dispatcher's default delegate before a real listener is installed: each call writes
 * an error-level log line, and every boolean query answers true. Because of those true answers,
 * AdsDispatcher stores no pending arguments while this listener is active, except the consent and
 * session id that setAutoCache and isReady record on every call. Some messages add the argument or
 * value to the log text and others log only a fixed message.
 */
package ads;

import android.util.Log;

import java.util.List;

import codec.StringDecoder;

public class LoggingAdsListener implements AdEventListener {

    /**
     * Shared by all instances because it is static.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override // ads.AdEventListener
    public boolean isLimited(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Returning true stops the dispatcher from treating the call as refused.
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isCompleted(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        // With true here, the dispatcher never sets cachedKey while this listener is the delegate.
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isCapped(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean canShow(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        // True keeps rewardPlacement unset, so flushPendingCalls has no show request to resend.
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isRequested(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isPending(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isLoaded(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isLocked(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isExpired(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isEnabled(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public void clearCache() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override // ads.AdEventListener
    public boolean addPlacements(List<com.unity3d.sdk.core.PurchaseInfo> adUnits) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        // True means the dispatcher keeps no adUnits list for a later replay.
        return true;
    }

    @Override // ads.AdEventListener
    public boolean setAutoCache(boolean val) {
        // The requested value is appended to the logged message.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + val);
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isShowing(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean hasFailed(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        // With true here, gameId in the dispatcher's state stays null.
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isReady(String sessionID) {
        // The id is logged, while the dispatcher has already stored it in sessionId before this
        // call.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + sessionID);
        return true;
    }

    @Override // ads.AdEventListener
    public boolean saveRecords(List<com.unity3d.sdk.core.OrderInfo> records) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        // True means no records are queued for a later saveRecords replay.
        return true;
    }

    @Override // ads.AdEventListener
    public boolean storePlacements(List<com.unity3d.sdk.core.PurchaseInfo> adUnits) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override // ads.AdEventListener
    public boolean updateCampaigns(List<com.unity3d.sdk.core.PurchaseOrder> banners) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        // True keeps bannerQueue empty in the dispatcher's pending state.
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isWaiting(String placementID) {
        // Unlike every other method here, this one answers without writing a log line.
        return true;
    }

    @Override // ads.AdEventListener
    public void notifyStart(String sessionID) {
        // Event notifications only log; they return nothing, so the dispatcher has nothing to
        // record.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + sessionID);
    }

    @Override // ads.AdEventListener
    public void markShown(String sessionID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + sessionID);
    }

    @Override // ads.AdEventListener
    public void markFailed(String sessionID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + sessionID);
    }

    @Override // ads.AdEventListener
    public void onLoadFailed(String sessionID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + sessionID);
    }

    @Override // ads.AdEventListener
    public void removeAd(String placementID) {
        // The placement id is appended to the logged message.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placementID);
    }

    @Override // ads.AdEventListener
    public void onAdStarted(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override // ads.AdEventListener
    public void onAdRewarded(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override // ads.AdEventListener
    public void onAdFailed(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override // ads.AdEventListener
    public void onInterstitialAdClicked(String placementID) {
        // The clicked placement id is included in the log line.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placementID);
    }

    @Override // ads.AdEventListener
    public void onRewardedVideoAdClosed(String placementID) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placementID);
    }

    @Override // ads.AdEventListener
    public void onRequested(String placementID) {
        // Logs a fixed message; the placement id is not included.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
