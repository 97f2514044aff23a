/*
 * Base for fullscreen ads: it fixes the ad type and holds one FullscreenAdListener.
 */
package ads.core;

import codec.StringDecoder;

import android.content.Context;

public abstract class FullscreenAd extends AdStrategyBase {
    private FullscreenAdListener listener;

    public FullscreenAd(Context context, String str) {
        super(context, str);
        // Set during construction, so getCountKey() and the logs use this type.
        setAdType(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Checks only the caps; readiness is a separate isReady call.
     */
    public boolean isAvailable() {
        return !isLimited();
    }

    public abstract boolean isReady();

    public void setListener(FullscreenAdListener fullscreenAdListener) {
        this.listener = fullscreenAdListener;
    }

    public FullscreenAdListener getListener() {
        return this.listener;
    }

    public abstract void show();
}
