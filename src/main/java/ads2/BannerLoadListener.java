/*
 * Bridges AppLovin MAX banner ad view callbacks to the BannerAdManager's optional AdEventListener.
 * Load, display, hide, click and load-failure events are forwarded with an empty placement string.
 * A load failure also sets the manager's loadFailed flag before the listener is notified. Expand,
 * collapse and display-failure callbacks do nothing.
 */
package ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

class BannerLoadListener implements MaxAdViewAdListener {
    final BannerAdManager manager;

    BannerLoadListener(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Each forward checks for null because the manager's adListener is optional.
        if (this.manager.adListener != null) {
            this.manager.adListener.onAdLoaded("");
        }

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.v(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""));
        if (this.manager.adListener != null) {
            this.manager.adListener.onAdDisplayed("");
        }

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (this.manager.adListener != null) {
            // A hidden banner is reported as closed.
            this.manager.adListener.onAdClosed("");
        }

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (this.manager.adListener != null) {
            this.manager.adListener.onAdClicked("");
        }

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Set before the listener runs, so a listener that reads loadFailed already sees true. The
        // failure message is appended to the log entry.
        this.manager.loadFailed = true;
        Log.e(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, "") + error.getMessage());
        if (this.manager.adListener != null) {
            this.manager.adListener.onAdLoadFailed("");
        }

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
