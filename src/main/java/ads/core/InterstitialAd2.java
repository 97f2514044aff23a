/*
 * Base for interstitial ads built on AdSdkBase: subclasses report readiness and do the showing,
 * while this class sets the ad type, holds one listener and builds the count key from a static
 * prefix plus the sdk name.
 */
package ads.core;

import codec.StringDecoder;

import android.app.Activity;
import android.content.Context;

public abstract class InterstitialAd2 extends AdSdkBase {
    private static String KEY;

    private InterstitialAdListener interstitialAdListener;

    public InterstitialAd2(Context context, String str) {
        super(context, str);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
    }

    public boolean isAvailable() {
        // Needs both the subclass's readiness and no limit from the base.
        return isReady() && !isLimited();
    }

    public abstract boolean isReady();

    public InterstitialAdListener getListener() {
        return this.interstitialAdListener;
    }

    public void setListener(InterstitialAdListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
    }

    public abstract void show(Activity activity, String str);

    @Override
    String getCountKey() {
        return KEY + this.sdk;
    }

    static {
        KEY = "";
        KEY = StringDecoder.decode(new byte[]{}, "");
    }
}
