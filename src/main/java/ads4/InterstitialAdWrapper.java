/*
 * Wraps one MaxInterstitialAd, with load, readiness and show calls going straight to the SDK ad.
 * The constructor installs forwarders that read this object's listener fields on each callback, so
 * the app's own listeners can be set at any time.
 */
package ads4;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper {
    private MaxInterstitialAd interstitialAd;
    MaxAdRevenueListener revenueListener;
    /**
     * Package-private so AdListenerForwarder can read it on each callback. While it is null, that
     * forwarder skips forwarding but still tracks click, display and hide events.
     */
    MaxAdListener mListener;

    public InterstitialAdWrapper(String adUnitId, Activity activity) {
        this.interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        this.interstitialAd.setListener(new AdListenerForwarder(this));
        this.interstitialAd.setRevenueListener(new InterstitialRevenueForwarder(this));
    }

    public void showAdWithActivity(Activity activity, String placement) {
        showAd(placement);
    }

    public boolean isReady() {
        return this.interstitialAd.isReady();
    }

    public void loadAd() {
        this.interstitialAd.loadAd();
    }

    public void setListener(MaxAdListener maxAdListener) {
        this.mListener = maxAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.revenueListener = maxAdRevenueListener;
    }

    public void showAd() {
        this.interstitialAd.showAd();
    }

    public void showAd(String placement) {
        this.interstitialAd.showAd(placement);
    }
}
