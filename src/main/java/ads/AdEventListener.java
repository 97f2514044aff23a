/*
 * Declares a listener contract keyed mostly by placement name. It has three kinds of members:
 * boolean queries about a placement's state, void notifications of ad lifecycle events, and
 * boolean-returning bulk operations over lists of PurchaseInfo, OrderInfo and PurchaseOrder
 * records from the SDK core package. Implementers decide what each boolean result means.
 */
package ads;

import com.unity3d.sdk.core.PurchaseInfo;
import com.unity3d.sdk.core.PurchaseOrder;
import com.unity3d.sdk.core.OrderInfo;

import java.util.List;

public interface AdEventListener {
    /**
     * Both this method and storePlacements take the same PurchaseInfo list type. Callers must pick
     * between them by the name alone.
     */
    boolean addPlacements(List<PurchaseInfo> list);

    void clearCache();

    boolean isCapped(String placementName);

    boolean isLocked(String placementName);

    void markShown(String placementName);

    /**
     * This is the only member whose argument is neither a placement name nor a list. It takes a
     * single boolean and returns a boolean.
     */
    boolean setAutoCache(boolean fst);

    void removeAd(String placementName);

    void markFailed(String placementName);

    void onInterstitialAdClicked(String placementName);

    boolean isExpired(String placementName);

    boolean saveRecords(List<OrderInfo> list);

    void onAdRewarded(String placementName);

    boolean isCompleted(String placementName);

    void onLoadFailed(String placementName);

    boolean isWaiting(String placementName);

    boolean isLoaded(String placementName);

    boolean isReady(String placementName);

    boolean isShowing(String placementName);

    void onAdFailed(String placementName);

    void onAdStarted(String placementName);

    boolean isLimited(String placementName);

    boolean storePlacements(List<PurchaseInfo> list);

    void notifyStart(String placementName);

    void onRequested(String placementName);

    boolean isEnabled(String placementName);

    boolean updateCampaigns(List<PurchaseOrder> list);

    boolean canShow(String placementName);

    boolean hasFailed(String placementName);

    boolean isPending(String placementName);

    boolean isRequested(String placementName);

    void onRewardedVideoAdClosed(String placementName);
}
