/*
 * Handles the mediation SDK's callbacks for an ad owned by AppOpenAdManager2, with the same flow
 * as the app-open listener. Load success and failure are only logged. Display sets the static
 * AppOpenAdManager2.isShowingAd flag and hiding clears it. Display and click are recorded through
 * AdAnalytics, and display, click and close are forwarded to the manager's adListener, when one is
 * set, with an empty string. A failed show or a close calls the manager's fetchAd.
 */
package ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads4.AdAnalytics;
import codec.StringDecoder;

class InterstitialAdListener implements MaxAdListener {
    final AppOpenAdManager2 appOpenAdManager2;

    InterstitialAdListener(AppOpenAdManager2 appOpenAdManager2) {
        this.appOpenAdManager2 = appOpenAdManager2;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.v(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""));
    }


    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.v(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, "") + error.getCode() + StringDecoder.c(new byte[]{}, "") + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppOpenAdManager2.isShowingAd = true;
        AdAnalytics.trackAdEvent(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""), ad);
        if (appOpenAdManager2.adListener != null) {
            appOpenAdManager2.adListener.onAdDisplayed("");
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.v(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, "") + error.getCode() + StringDecoder.c(new byte[]{}, "") + error.getMessage());
        appOpenAdManager2.fetchAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdAnalytics.trackAdEvent(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""), ad);
        if (appOpenAdManager2.adListener != null) {
            appOpenAdManager2.adListener.onAdClicked("");
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Cleared before fetchAd and before the close callback, so both run with the ad already
        // marked as gone.
        AppOpenAdManager2.isShowingAd = false;
        appOpenAdManager2.fetchAd();
        if (appOpenAdManager2.adListener != null) {
            appOpenAdManager2.adListener.onAdClosed("");
        }
    }
}
