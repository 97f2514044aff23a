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
    private final AdEventListener relay = new BannerRelay();

    public BannerNetworkAd(Context context, String unitId) {
        super(context, unitId);
        BannerAdManager.getInstance().setAdListener(relay);
    }

    @Override
    public void load(Activity activity, int position) {
        BannerAdManager.getInstance().setAdListener(relay);
        BannerAdManager.getInstance().show(activity, position);
    }

    @Override
    public void refresh() {
        BannerAdManager.getInstance().reset();
    }

    private class BannerRelay implements AdEventListener {
        @Override
        public void onAdDisplayed(String unitId) {
            onLoaded();
            if (getAdListener() != null) {
                getAdListener().onAdDisplayed(unitId);
            }
        }

        @Override
        public void onAdLoadFailed(String unitId) {
            if (getAdListener() != null) {
                getAdListener().onAdLoadFailed(unitId);
            }
        }

        @Override
        public void onAdClicked(String unitId) {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(unitId);
            }
        }

        @Override
        public void onAdClosed(String unitId) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(unitId);
            }
        }

        @Override
        public void onAdLoaded(String unitId) {
            if (getAdListener() != null) {
                getAdListener().onAdLoaded(unitId);
            }
        }

        @Override
        public void onAdRewarded(String unitId) {
            if (getAdListener() != null) {
                getAdListener().onAdRewarded(unitId);
            }
        }
    }
}
