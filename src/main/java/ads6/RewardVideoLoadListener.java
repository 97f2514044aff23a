package ads6;

import android.util.Log;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardVideoAd;

class RewardVideoLoadListener implements AdLoadListener<RewardVideoAd> {
    final RewardVideoManager manager;

    RewardVideoLoadListener(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(AdError adError) {
        Log.v(RewardVideoManager.TAG, codec.StringDecoder.decode(new byte[]{}, "") + adError.getCode() + codec.StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
        this.manager.rewardVideoAd = null;
        this.manager.cancelLoadTimeout();
        if (this.manager.listener != null) {
            this.manager.listener.onError(adError);
        }
        // retry a limited number of times on error code 1000
        if (adError.getCode() == 1000) {
            manager.retryCount++;
            if (manager.retryCount < 3) {
                com.unity3d.sdk.core.AppContextHolder.getHandler().postDelayed(manager.retryTask, 2000L);
            }
        }
    }

    @Override
    public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        Log.v(RewardVideoManager.TAG, codec.StringDecoder.decode(new byte[]{}, "") + manager.slotId);
        manager.cancelLoadTimeout();
        manager.rewardVideoAd = rewardVideoAd;
        manager.retryCount = 0;
        manager.rewardVideoAd.setAdInteractionListener(new AdjustBridge(this));

        if (this.manager.listener != null) {
            this.manager.listener.onAdLoaded(rewardVideoAd);
        }
    }
}
