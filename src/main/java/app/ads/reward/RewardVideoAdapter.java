/*
 * Wraps a RewardVideoManager as a TimedAd. The constructor builds the manager from placementKey
 * and title and binds a RewardVideoAdListener to it. load starts a request and arms the inherited
 * timeoutTask, which that listener cancels on either load outcome. show plays the loaded ad, and
 * isReady asks the manager.
 */
package app.ads.reward;

import ads.mediation.TimedAd;
import ads6.RewardVideoManager;
import codec.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class RewardVideoAdapter extends TimedAd {
    private RewardVideoManager adApi;

    public RewardVideoAdapter(Context context, String placementId, String placementKey, String title, double price) {
        // placementId and price go to TimedAd; placementKey and title go only to the manager.
        super(context, placementId, price);
        // This network name is what RewardVideoAdListener puts into error messages.
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        this.adApi = new RewardVideoManager(placementKey, title);
        bindListener();
    }

    private void bindListener() {
        if (this.adApi == null) {
            return;
        }
        this.adApi.setListener(new RewardVideoAdListener(this));
    }

    @Override
    public boolean isReady() {
        // Ready only while a manager exists and reports a rewarded ad loaded.
        return this.adApi != null && this.adApi.isRewardReady();
    }

    @Override
    public void load() {
        if (this.adApi != null) {
            String str = StringDecoder.decode(new byte[]{}, "");
            // Logs the price at verbose level before each request.
            Log.v(str, StringDecoder.decode(new byte[]{}, "") + getPrice());
            this.adApi.loadRewardAd();
            // Fires 25,000 ms after the request unless onAdLoaded or onError removes it first. A
            // second load posts it again, and removeCallbacks clears every pending copy.
            com.unity3d.sdk.core.AppContextHolder.getHandler().postDelayed(this.timeoutTask, 25000L);
        }
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (this.adApi != null) {
            // The manager shows its loaded ad; neither the activity nor the placement is passed to
            // it.
            this.adApi.showRewardAd();
        }
    }
}
