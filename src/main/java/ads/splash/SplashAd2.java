/*
 * Wraps a splash ad from the ad SDK as a BannerAd. The constructor creates the SDK ad and attaches
 * a load listener and an interaction listener, each holding a reference back to this object.
 * load() starts the request and arms a timeout task on a shared handler, which the load listener
 * cancels when a result arrives. show() adds mContainerView to the host container and asks the SDK
 * to render into it. Interaction events later detach that view through removeContainer().
 */
package ads.splash;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import ads.mediation.BannerAd;
import ads6.BigoSplashAd;
import codec.StringDecoder;

public class SplashAd2 extends BannerAd {
    private BigoSplashAd splashAd;

    public SplashAd2(Context context, String tag, String placementId, String enterId, double price, ViewGroup adContainer) {
        super(context, tag, price, adContainer);

        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        splashAd = new BigoSplashAd(placementId, enterId);
        // Listeners are bound only after splashAd is assigned, because bindListeners does nothing
        // while it is null.
        bindListeners();
    }

    private void bindListeners() {
        if (splashAd != null) {
            splashAd.setAdLoadListener(new SplashLoadListener(this));
            splashAd.setInteractionListener(new SplashInteractionAdapter(this));
        }
    }

    /**
     * Package-private so the interaction adapter can detach the ad view when the ad ends; it does
     * nothing if the view was never attached.
     */
    final void removeContainer() {
        if (mContainerView != null) {
            if (mContainerView.getParent() != null) {
                ((ViewGroup) mContainerView.getParent()).removeView(mContainerView);
            }
        }
    }

    @Override
    public void show() {
        // If either view is null, nothing is shown and no error is reported.
        if (container != null && mContainerView != null) {
            container.addView(mContainerView, layoutParams);
            splashAd.showInContainer(mContainerView);
        }
    }

    @Override
    public boolean isAvailable() {
        return splashAd != null ? splashAd.isAdReady() : false;
    }

    @Override
    public void load() {
        if (splashAd != null) {
            Log.v(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + price);
            splashAd.loadAd();
            // restart the load timeout
            com.unity3d.sdk.core.AppContextHolder.getHandler().removeCallbacks(timeoutTask);
            com.unity3d.sdk.core.AppContextHolder.getHandler().postDelayed(timeoutTask, timeoutMillis);
        }
    }
}
