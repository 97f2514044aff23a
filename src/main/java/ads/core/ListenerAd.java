/*
 * Base for ads that subclasses load with an activity and an orientation, refresh, and report
 * through an AdEventListener set on them. Only a time limit can block showing here: canShow is the
 * negation of isLimited, and isLimited looks at no loop or session counts.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads2.AdEventListener;
import codec.StringDecoder;

public abstract class ListenerAd extends AdStrategyBase {

    public ListenerAd(Context context, String sdk) {
        super(context, sdk);
        setAdType(StringDecoder.decode(new byte[] {},""));
    }


    public abstract void load(Activity activity, int orientation);

    public abstract void refresh();


    public boolean canShow() {
        return !isLimited();
    }

    private AdEventListener adListener;

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public AdEventListener getAdListener() {
        return adListener;
    }

    /**
     * Limited by time when a time limit is set.
     *
     * @return is ad limited
     */
    @Override
    public boolean isLimited() {

        // When timeLimit is zero or below, the time check is skipped, so the ad is never limited.
        boolean timeBasedFlag = timeLimit > 0 ? isTimeLimited() : false;

        boolean result = timeBasedFlag;
        // Logs the ad type, strategy and flag before returning.
        Log.v(StringDecoder.decode(new byte[] {},""),
                StringDecoder.decode(new byte[] {},"") + adType
                        + StringDecoder.decode(new byte[] {},"") + strategy
                        + StringDecoder.decode(new byte[] {},"") + timeBasedFlag
                        + StringDecoder.decode(new byte[] {},"") + result
        );
        return result;
    }
}
