// Stand-in helper shared by the AppLovin MAX full-screen ads (interstitial, rewarded, app open): a load answers
// loaded on the main looper and makes the ad ready; a show of a ready ad calls displayed, revenue paid, the reward
// (rewarded ads only) and hidden in that order and uses the ad up; a show of an ad that isn't ready fails to display.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready = false;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds here and never calls onAdLoadFailed; a real MAX load can fail.
     */
    public void loadAd() {
        final MaxAd ad = new MaxAd(adUnitId, format, null);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final MaxAd ad = new MaxAd(adUnitId, format, placement);
        final boolean shown = ready;
        ready = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!shown) {
                    listener.onAdDisplayFailed(ad, new MaxError(-1, "ad not ready"));
                    return;
                }
                listener.onAdDisplayed(ad);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                onShown(ad);
                listener.onAdHidden(ad);
            }
        });
    }

    // What a shown ad of this kind does between displayed and hidden.
    void onShown(MaxAd ad) {
    }
}
