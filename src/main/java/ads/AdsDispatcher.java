/*
 * Routes every AdEventListener call through one shared dispatcher to a replaceable delegate, and
 * remembers the arguments of some calls that the delegate answered with false. The delegate starts
 * as a LoggingAdsListener and is replaced by setDelegate, which AdsSession.init calls. For ten of
 * the boolean methods, a false result stores the argument in one PendingState field; setAutoCache
 * and isReady store theirs on every call. flushPendingCalls later sends the stored arguments back
 * through these same methods once AdsSession reports it is initialized, so a delegate that still
 * refuses records the argument again.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import app.analytics.Analytics;
import codec.StringDecoder;
import dialogs.Tracker;

public class AdsDispatcher implements AdEventListener {
    /**
     * Created eagerly at class load, and the constructor is private, so getInstance() always
     * returns this one object; the getInstance() calls inside flushPendingCalls therefore act on
     * the same state as this.
     */
    private static AdsDispatcher INSTANCE = new AdsDispatcher();

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Owned by this dispatcher and holds one slot per recording method, so a second refused call
     * overwrites the first; for example, refusing canShow("p1") and then canShow("p2") leaves only
     * "p2" to replay.
     */
    private final PendingState state = new PendingState();
    /**
     * The default delegate answers true to every boolean query, so nothing is queued from a
     * refusal until a real delegate is installed.
     */
    private AdEventListener api = new LoggingAdsListener();

    private AdsDispatcher() {
    }

    public static AdsDispatcher getInstance() {
        return INSTANCE;
    }

    /* Arguments of calls the delegate did not accept, replayed by flushPendingCalls(). */
    public static class PendingState {
        /**
         * Set by every setAutoCache call, whatever the delegate answers.
         */
        boolean consent;
        String sessionId;
        /**
         * Holds the caller's list reference from a refused addPlacements, so later changes made to
         * that list by the caller appear in the replay.
         */
        List<com.unity3d.sdk.core.PurchaseInfo> adUnits = null;
        List<com.unity3d.sdk.core.OrderInfo> placements = null;
        List<com.unity3d.sdk.core.PurchaseInfo> adUnitQueue = null;
        List<com.unity3d.sdk.core.PurchaseOrder> bannerQueue = null;
        String rewardPlacement = null;
        String gameId = null;
        String userId = null;
        String videoId = null;
        String appKey = null;
        String cachedKey = null;
    }

    @Override // ads.AdEventListener
    public boolean isLimited(String placementID) {
        // Pure pass-through: a false answer here is not remembered and is never replayed.
        if (!this.api.isLimited(placementID)) {
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isCompleted(String placementID) {
        if (!this.api.isCompleted(placementID)) {
            // A refused placement is kept in cachedKey, which flushPendingCalls replays last of
            // all.
            this.state.cachedKey = placementID;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isCapped(String placementID) {
        if (!this.api.isCapped(placementID)) {
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean canShow(String placementID) {
        if (!this.api.canShow(placementID)) {
            // Kept in rewardPlacement and replayed first among the single-id calls, right after
            // the four list calls.
            this.state.rewardPlacement = placementID;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isRequested(String placementID) {
        if (!this.api.isRequested(placementID)) {
            this.state.videoId = placementID;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isPending(String placementID) {
        if (!this.api.isPending(placementID)) {
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isLoaded(String placementID) {
        if (!this.api.isLoaded(placementID)) {
            this.state.appKey = placementID;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isLocked(String placementID) {
        if (!this.api.isLocked(placementID)) {
            this.state.userId = placementID;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isExpired(String placementID) {
        if (!this.api.isExpired(placementID)) {
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isEnabled(String placementID) {
        if (!this.api.isEnabled(placementID)) {
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public void clearCache() {
        this.api.clearCache();
    }

    @Override // ads.AdEventListener
    public boolean addPlacements(List<com.unity3d.sdk.core.PurchaseInfo> placements) {
        if (!this.api.addPlacements(placements)) {
            // A later successful call does not clear this field, so the last refused list stays
            // queued.
            this.state.adUnits = placements;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean setAutoCache(boolean enable) {
        // Recorded before forwarding, so the field reflects the latest request even if the
        // delegate throws or returns false.
        this.state.consent = enable;
        return this.api.setAutoCache(enable);
    }

    @Override // ads.AdEventListener
    public boolean isShowing(String placementID) {
        if (!this.api.isShowing(placementID)) {
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isWaiting(String placementID) {
        if (!this.api.isWaiting(placementID)) {
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean hasFailed(String placementID) {
        if (!this.api.hasFailed(placementID)) {
            this.state.gameId = placementID;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean isReady(String placementID) {
        // Unlike the other recording methods, this stores the id before asking the delegate, on
        // every call.
        this.state.sessionId = placementID;
        return this.api.isReady(placementID);
    }

    @Override // ads.AdEventListener
    public boolean saveRecords(List<com.unity3d.sdk.core.OrderInfo> candidates) {
        if (!this.api.saveRecords(candidates)) {
            // Replayed second in flushPendingCalls, after addPlacements and before
            // storePlacements.
            this.state.placements = candidates;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean storePlacements(List<com.unity3d.sdk.core.PurchaseInfo> adUnits) {
        if (!this.api.storePlacements(adUnits)) {
            this.state.adUnitQueue = adUnits;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public boolean updateCampaigns(List<com.unity3d.sdk.core.PurchaseOrder> banners) {
        if (!this.api.updateCampaigns(banners)) {
            this.state.bannerQueue = banners;
            return false;
        }
        return true;
    }

    @Override // ads.AdEventListener
    public void notifyStart(String placementID) {
        // Notification methods return nothing, so nothing is recorded for them and they are never
        // replayed.
        this.api.notifyStart(placementID);
    }

    @Override // ads.AdEventListener
    public void markShown(String placementID) {
        this.api.markShown(placementID);
    }

    @Override // ads.AdEventListener
    public void markFailed(String placementID) {
        this.api.markFailed(placementID);
    }

    @Override // ads.AdEventListener
    public void onLoadFailed(String placementID) {
        this.api.onLoadFailed(placementID);
    }

    @Override // ads.AdEventListener
    public void onAdStarted(String placementID) {
        this.api.onAdStarted(placementID);
    }

    @Override // ads.AdEventListener
    public void onAdRewarded(String placementID) {
        this.api.onAdRewarded(placementID);
    }

    @Override // ads.AdEventListener
    public void onAdFailed(String placementID) {
        this.api.onAdFailed(placementID);
    }

    @Override // ads.AdEventListener
    public void removeAd(String placementID) {
        this.api.removeAd(placementID);
    }

    @Override // ads.AdEventListener
    public void onInterstitialAdClicked(String placementID) {
        this.api.onInterstitialAdClicked(placementID);
    }

    @Override // ads.AdEventListener
    public void onRewardedVideoAdClosed(String placementID) {
        this.api.onRewardedVideoAdClosed(placementID);
    }

    @Override // ads.AdEventListener
    public void onRequested(String placementID) {
        this.api.onRequested(placementID);
    }

    public void setDelegate(AdEventListener delegate) {
        // Precondition: delegate must be non-null, since every forwarding method calls it without
        // a check and would throw NullPointerException.
        this.api = delegate;
    }

    public void flushPendingCalls() {
        // Replays only after AdsSession.init has set initialized; otherwise control drops to the
        // failure callback at the end.
        if (AdsSession.getInstance().initialized) {
            Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
            // The connection is resumed and the cache cleared before consent is resolved and any
            // queued call is resent.
            Tracker.getInstance().resumeConnection();
            getInstance().clearCache();
            // The resolved consent drives both the analytics event value and the auto-cache
            // setting below, so both agree.
            boolean realtime = Tracker.getInstance().resolveConsent();
            Analytics.recordEventTracked(StringDecoder.decode(new byte[]{}, ""), realtime ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
            // Goes through this dispatcher's own method, so consent is also recorded in
            // state.consent.
            setAutoCache(realtime);
            if (!TextUtils.isEmpty(Tracker.getInstance().getSessionToken())) {
                // TextUtils.isEmpty treats both null and "" as empty, so no readiness query is
                // made without a session token.
                isReady(Tracker.getInstance().getSessionToken());
            }
            // Queued values are read into locals and replayed in a fixed order: lists first, then
            // the single ids, ending with cachedKey; fields stay set after replay, so each flush
            // resends whatever is stored.
            List<com.unity3d.sdk.core.PurchaseInfo> adUnitsToDownload = this.state.adUnits;
            if (adUnitsToDownload != null) {
                addPlacements(adUnitsToDownload);
            }
            if (this.state.placements != null) {
                Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
                saveRecords(this.state.placements);
            }
            List<com.unity3d.sdk.core.PurchaseInfo> adUnitQueue = this.state.adUnitQueue;
            if (adUnitQueue != null) {
                storePlacements(adUnitQueue);
            }
            List<com.unity3d.sdk.core.PurchaseOrder> bannerQueue = this.state.bannerQueue;
            if (bannerQueue != null) {
                updateCampaigns(bannerQueue);
            }
            String showId = this.state.rewardPlacement;
            if (showId != null) {
                // Replays through this class, so if the delegate refuses again, rewardPlacement is
                // written again with the same id.
                canShow(showId);
            }
            String gameId = this.state.gameId;
            if (gameId != null) {
                hasFailed(gameId);
            }
            String userId = this.state.userId;
            if (userId != null) {
                isLocked(userId);
            }
            String videoId = this.state.videoId;
            if (videoId != null) {
                isRequested(videoId);
            }
            String appKey = this.state.appKey;
            if (appKey != null) {
                isLoaded(appKey);
            }
            String placementID = this.state.cachedKey;
            if (placementID != null) {
                isCompleted(placementID);
            }
            // Returning here keeps a successful flush from also reporting the failure below.
            return;
        }
        // When the session is not initialized, nothing is replayed; the failure is reported to
        // whichever delegate is current, which is the logging listener unless setDelegate has run.
        getInstance().onAdFailed(StringDecoder.decode(new byte[]{}, ""));
    }
}
