/*
 * Base class for ads loaded for a placement: subclasses implement load(), and this class keeps the
 * placement string and two listeners. An AdRequestListener receives the load result and a
 * PricedAdListener receives show events. Both listeners stay null until they are set.
 */
package ads.mediation;

import android.content.Context;

import ads.core.PricedAd;
import ads.core.PricedAdListener;

public abstract class LoadableAd extends PricedAd {
    private AdRequestListener requestListener;
    private String placement = null;
    private PricedAdListener showListener;

    public abstract void load();

    public LoadableAd(Context context, String sdk, String placement) {
        super(context, sdk);
        this.placement = placement;
    }

    public PricedAdListener getShowListener() {
        return this.showListener;
    }

    public AdRequestListener getRequestListener() {
        return this.requestListener;
    }

    public String getPlacement() {
        return this.placement;
    }

    public void setListener(AdRequestListener listener) {
        this.requestListener = listener;
    }

    public void setShowListener(PricedAdListener showListener) {
        this.showListener = showListener;
    }
}
