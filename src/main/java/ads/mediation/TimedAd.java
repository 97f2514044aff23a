/*
 * Base class for priced ads with a load timeout: subclasses implement load(), the price is passed
 * to PricedAd through setPrice, and a per-instance TimedAdTimeoutTask reports failure to the
 * TimedAdListener.
 */
package ads.mediation;

import android.content.Context;

import ads.core.PricedAd;

/**
 * The adType argument goes to the PricedAd constructor in the same position where BannerAd passes
 * its sdk.
 */
public abstract class TimedAd extends PricedAd {
    private TimedAdListener timedAdListener;
    protected final long timeoutMillis = 25000;
    public Runnable timeoutTask = new TimedAdTimeoutTask(this);

    public abstract void load();

    public TimedAd(Context context, String adType, double price) {
        super(context, adType);
        setPrice(price);
    }

    public TimedAdListener getTimedAdListener() {
        return this.timedAdListener;
    }

    public void setListener(TimedAdListener listener) {
        this.timedAdListener = listener;
    }
}
