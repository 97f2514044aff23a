/*
 * Wraps a MAX rewarded ad and keeps one wrapper per ad unit id. The private constructor fetches
 * the SDK's rewarded ad for that id and registers forwarders that read mListener and
 * revenueListener on each callback. Callers get an instance, set listeners, call loadAd, check
 * isReady, then show.
 */
package ads4;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAd {
    /**
     * Static cache keyed by ad unit id; entries are never removed, so each wrapper lives as long
     * as the class.
     */
    private static final Map<String, RewardedAd> instances = new HashMap<>();
    private MaxRewardedAd rewardedAd;
    MaxRewardedAdListener mListener;
    MaxAdRevenueListener revenueListener;

    /**
     * A second call with the same id returns the cached wrapper. For example, getInstance("a",
     * act2) after getInstance("a", act1) returns the first wrapper, still built with act1.
     */
    public static RewardedAd getInstance(String adUnitId, Activity activity) {
        RewardedAd cached = instances.get(adUnitId);
        if (cached != null) return cached;
        RewardedAd created = new RewardedAd(adUnitId, activity);
        instances.put(adUnitId, created);
        return created;
    }

    private RewardedAd(String adUnitId, Activity activity) {
        this.rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        this.rewardedAd.setListener(new RewardedListenerForwarder(this));
        this.rewardedAd.setRevenueListener(new RewardedRevenueForwarder(this));
    }

    /**
     * Shows the ad by calling showAd with the placement.
     */
    public void showAdOnActivity(Activity activity, String placement) {
        showAd(placement);
    }

    public boolean isReady() {
        return this.rewardedAd.isReady();
    }

    public void loadAd() {
        this.rewardedAd.loadAd();
    }

    public void setListener(MaxRewardedAdListener maxRewardedAdListener) {
        this.mListener = maxRewardedAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.revenueListener = maxAdRevenueListener;
    }

    public void showAd() {
        this.rewardedAd.showAd();
    }

    public void showAd(String placement) {
        this.rewardedAd.showAd(placement);
    }

}
