// Stand-in for the AppLovin MAX banner view (an empty FrameLayout): a load answers loaded on the main looper; a
// loaded banner counts as shown (displayed, revenue paid) when its auto refresh starts, or when it loads while the
// auto refresh runs.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded = false;
    private boolean autoRefresh = false;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        FullscreenAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(new MaxAd(adUnitId, MaxAdFormat.BANNER, null));
                }
                if (autoRefresh) {
                    reportShown();
                }
            }
        });
    }

    /**
     * No refresh timer here: unlike MAX, no new banner loads while auto refresh runs.
     */
    public void startAutoRefresh() {
        if (autoRefresh) {
            return;
        }
        autoRefresh = true;
        if (loaded) {
            FullscreenAd.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    reportShown();
                }
            });
        }
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    // Reports nothing more.
    public void destroy() {
        autoRefresh = false;
        listener = null;
        revenueListener = null;
    }

    private void reportShown() {
        MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.BANNER, null);
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
