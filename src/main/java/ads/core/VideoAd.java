/*
 * Base for video ads: it fixes the ad type and bid prefix and holds an AdStateListener.
 */
package ads.core;

import codec.StringDecoder;

import android.app.Activity;
import android.content.Context;

public abstract class VideoAd extends AdStrategyBase {
    private AdStateListener listener;
    public boolean skipped = false;

    public VideoAd(Context context, String str) {
        super(context, str);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
        // Among the ad bases shown, only this one sets a bid prefix; the others keep it empty.
        setBidPrefix(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Checks only the caps; readiness for each string goes through isReady.
     */
    public boolean isAvailable() {
        return !isLimited();
    }

    public abstract boolean isReady(String str);

    public void setListener(AdStateListener adStateListener) {
        this.listener = adStateListener;
    }

    public AdStateListener getListener() {
        return this.listener;
    }

    public abstract boolean show(Activity activity, String str);
}
