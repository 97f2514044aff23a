/*
 * Base for rewarded ads, built on AdStrategyBase's limits and adding a reward-event listener plus
 * abstract check and show methods.
 */
package ads.core;

import codec.StringDecoder;

import android.app.Activity;
import android.content.Context;

public abstract class RewardedAd extends AdStrategyBase {
    private AdEventListener listener;

    public RewardedAd(Context context, String str) {
        super(context, str);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Ignores readiness; hasRewardedVideo reports that separately for each string argument.
     */
    public boolean isAvailable() {
        return !isLimited();
    }

    public abstract boolean hasRewardedVideo(String str);

    public void setListener(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    public AdEventListener getListener() {
        return this.listener;
    }

    public abstract boolean show(Activity activity, String str);
}
