/*
 * Base class for a banner from one network: subclasses implement load(), while this class keeps
 * the AdListener, the load callback, the price, the host container and a FrameLayout wrapper. Each
 * instance creates its own timeout task that reports error -1 to the AdListener; this class never
 * posts that task itself, and timeoutMillis gives the 25 000 ms delay to use.
 */
package ads.mediation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.core.AdCallbacks;
import ads.core.CallbackAd;

public abstract class BannerAd extends CallbackAd {
    private AdListener adListener;
    private AdCallbacks loadCallback;
    protected ViewGroup mContainerView;
    protected ViewGroup container;
    /**
     * -1 is MATCH_PARENT, so by default the banner fills its parent in both directions.
     */
    protected ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
    protected final long timeoutMillis = 25000;
    protected double price;
    protected String sdk = "";
    /**
     * Built during field initialization and bound to this instance; it reads the listener only
     * when it runs.
     */
    public Runnable timeoutTask = new SdkTimeoutTask(this);

    public abstract void load();

    public BannerAd(Context context, String sdk, double price, ViewGroup container) {
        super(context, sdk);
        this.price = price;
        this.sdk = sdk;
        this.container = container;
        // A new FrameLayout separate from the caller's container, created from the same context.
        this.mContainerView = new FrameLayout(context);
    }

    public AdListener getAdListener() {
        return this.adListener;
    }

    public AdCallbacks getLoadCallback() {
        return this.loadCallback;
    }

    public void setListener(AdListener listener) {
        this.adListener = listener;
    }

    public double getPrice() {
        return this.price;
    }

    /**
     * Returns the copy kept in this class, the same string that the constructor passed to the
     * superclass.
     */
    @Override
    public String getSdk() {
        return this.sdk;
    }

    public void setLoadCallback(AdCallbacks callback) {
        this.loadCallback = callback;
    }
}
