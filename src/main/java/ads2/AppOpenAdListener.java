/*
 * Receives the mediation SDK's load and display callbacks for the app-open ad that
 * AppOpenAdManager.fetchAd creates. Load results are only logged. Display and click are recorded
 * through AdAnalytics and passed to the manager's optional AdEventListener. A failed show or a
 * close asks the manager to fetch the next ad.
 */
package ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads4.AdAnalytics;
import codec.StringDecoder;

class AppOpenAdListener implements MaxAdListener {
    final AppOpenAdManager appOpenAdManager;

    AppOpenAdListener(AppOpenAdManager appOpenAdManager) {
        this.appOpenAdManager = appOpenAdManager;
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
        // Set first, so that showAd and maybeFetchAd skip their work while this ad covers the
        // screen.
        AppOpenAdManager.isShowingAd = true;
        AdAnalytics.trackAdEvent(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""), ad);
        if (appOpenAdManager.adListener != null) {
            appOpenAdManager.adListener.onAdDisplayed("");
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.v(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, "") + error.getCode() + StringDecoder.c(new byte[]{}, "") + error.getMessage());
        // Retries through fetchAd, which returns early while a loaded ad is ready and an activity
        // is tracked.
        appOpenAdManager.fetchAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdAnalytics.trackAdEvent(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""), ad);
        if (appOpenAdManager.adListener != null) {
            appOpenAdManager.adListener.onAdClicked("");
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Cleared here so the next showAd or maybeFetchAd call is no longer blocked.
        AppOpenAdManager.isShowingAd = false;
        appOpenAdManager.fetchAd();
        if (appOpenAdManager.adListener != null) {
            appOpenAdManager.adListener.onAdClosed("");
        }
    }
}
