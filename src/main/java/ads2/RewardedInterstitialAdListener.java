/*
 * Forwards AppLovin MAX rewarded-ad callbacks to RewardedAdManager's adListener with that
 * manager's static placement, and keeps the manager's revenue and networkName in step with the
 * last load: both come from the loaded ad and are cleared to 0.0 and null when a load fails.
 * Failures schedule a retry; loads, displays and closes reset the retry count; and a close starts
 * loading the next ad.
 */
package ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import codec.StringDecoder;

class RewardedInterstitialAdListener implements MaxRewardedAdListener {
    final RewardedAdManager manager;
    RewardedInterstitialAdListener(RewardedAdManager manager) {
        this.manager = manager;
    }
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());

        // Cleared so values from an earlier loaded ad are not read after a failed load.
        manager.revenue = 0.0;
        manager.networkName = null;
        if(null != manager.adListener) {
            manager.adListener.onAdLoadFailed(RewardedAdManager.placement);
        }

        manager.scheduleRetry();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

        // Reload the ad
        manager.scheduleRetry();
    }
    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Set at display time; onAdHidden puts it back to 0.
        manager.lastLoadTime = System.currentTimeMillis();
        if(null != manager.adListener) {
            manager.adListener.onAdDisplayed(RewardedAdManager.placement);
        }
        // Reset retry attempt
        manager.resetRetryCount();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        manager.lastLoadTime = 0;
        if(null != manager.adListener) {
            manager.adListener.onAdClosed(RewardedAdManager.placement);
        }
        // Reset retry attempt
        manager.resetRetryCount();

        // Preload Ad
        if(null != manager.rewardedAd) {
            // Preloads the next ad as soon as the current one closes.
            manager.rewardedAd.loadAd();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if(null != manager.adListener) {
            manager.adListener.onAdClicked(RewardedAdManager.placement);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Captured before the listener runs, so its onAdLoaded can already read the new revenue
        // and network.
        manager.revenue = ad.getRevenue();
        manager.networkName = ad.getNetworkName();
        if(null != manager.adListener) {
            manager.adListener.onAdLoaded(RewardedAdManager.placement);
        }
        manager.resetRetryCount();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // User rewarded
        if(null != manager.adListener) {
            manager.adListener.onAdRewarded(RewardedAdManager.placement);
        }
    }
}
