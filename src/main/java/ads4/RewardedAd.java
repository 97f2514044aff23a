package ads4;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAd {
    private static final Map<String, RewardedAd> instances = new HashMap<>();
    private MaxRewardedAd rewardedAd;
    MaxRewardedAdListener mListener;
    MaxAdRevenueListener revenueListener;

    public static RewardedAd getInstance(String str, Activity activity) {
        RewardedAd cached = instances.get(str);
        if (cached != null) return cached;
        RewardedAd created = new RewardedAd(str, activity);
        instances.put(str, created);
        return created;
    }

    private RewardedAd(String str, Activity activity) {
        MaxRewardedAd instance = MaxRewardedAd.getInstance(str, activity);
        this.rewardedAd = instance;
        instance.setListener(new RewardedListenerForwarder(this));
        this.rewardedAd.setRevenueListener(new RewardedRevenueForwarder(this));
    }

    public void showAdOnActivity(Activity activity, String str) {
        showAd(str);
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

    public void showAd(String str) {
        this.rewardedAd.showAd(str);
    }

}
