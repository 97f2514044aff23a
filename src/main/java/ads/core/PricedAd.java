/*
 * Base for priced ad SDKs, built on AdSdkBase's load counters and adding a listener and a price.
 */
package ads.core;

import codec.StringDecoder;

import android.app.Activity;
import android.content.Context;

public abstract class PricedAd extends AdSdkBase {
    /**
     * Assigned in the static block before any constructor runs, so the base constructor's
     * getCountKey() call already sees it.
     */
    private static String KEY;

    private PricedAdListener listener;
    private double price;

    public PricedAd(Context context, String str) {
        super(context, str);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
    }

    public PricedAdListener getListener() {
        return this.listener;
    }

    /**
     * Needs both a ready ad and no load cap reached.
     */
    public boolean isAvailable() {
        return isReady() && !isLimited();
    }

    public abstract boolean isReady();

    public void setListener(PricedAdListener pricedAdListener) {
        this.listener = pricedAdListener;
    }

    /**
     * Returns the same listener as getListener.
     */
    public PricedAdListener getAdListener() {
        return this.listener;
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    String getCountKey() {
        // Appending sdk gives each SDK its own stored total.
        return KEY + this.sdk;
    }

    public abstract void show(Activity activity, String str);

    static {
        KEY = "";
        KEY = StringDecoder.decode(new byte[]{}, "");
    }
}
