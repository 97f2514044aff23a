/*
 * Shows the second MAX unit's banner through BannerAdManager, with a ReadyAd.BannerRelay bound to
 * this ad as the manager's listener.
 */
package network;

import android.app.Activity;
import android.content.Context;

import ads.core.ListenerAd;
import ads2.AdEventListener;
import ads2.BannerAdManager;

/**
 * Banner of the second MAX unit, shown in its popup window above the game.
 */
public class BannerNetworkAd extends ListenerAd {
    private final AdEventListener relay = new ReadyAd.BannerRelay(this);

    public BannerNetworkAd(Context context, String unitId) {
        super(context, unitId);
        BannerAdManager.getInstance().setAdListener(relay);
    }

    @Override
    public void load(Activity activity, int orientation) {
        // Set again before each show, since another ad may have set its own listener on the shared
        // manager.
        BannerAdManager.getInstance().setAdListener(relay);
        BannerAdManager.getInstance().show(activity, orientation);
    }

    @Override
    public void refresh() {
        BannerAdManager.getInstance().reset();
    }
}
