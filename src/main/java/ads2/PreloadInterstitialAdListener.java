/*
 * Receives AppLovin MAX interstitial callbacks on behalf of InterstitialAdManager. Each event is
 * passed to the manager's optional AdEventListener together with the static
 * InterstitialAdManager.lastShownPlacement, and the callbacks also steer the manager's retries. A
 * load, display or hide clears the retry count, and closing an ad immediately starts loading a
 * replacement. Load and display failures are logged and passed to scheduleRetry. Only the load
 * failure reaches the listener.
 */
package ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

class PreloadInterstitialAdListener implements MaxAdListener {
    final InterstitialAdManager manager;

    PreloadInterstitialAdListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (this.manager.adListener != null) {
            // All callbacks read one static placement field, so they report the value most
            // recently stored there.
            this.manager.adListener.onAdLoaded(InterstitialAdManager.lastShownPlacement);
        }

        this.manager.resetRetryCount();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (this.manager.adListener != null) {
            this.manager.adListener.onAdDisplayed(InterstitialAdManager.lastShownPlacement);
        }

        this.manager.markLoadTime();
        this.manager.resetRetryCount();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The retry count is cleared before the replacement load starts. If the manager holds no
        // ad object, no load begins.
        this.manager.resetRetryCount();
        if (this.manager.interstitialAd != null) {
            this.manager.interstitialAd.loadAd();
        }

        if (this.manager.adListener != null) {
            this.manager.adListener.onAdClosed(InterstitialAdManager.lastShownPlacement);
        }

        this.manager.markLoadTime();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (this.manager.adListener != null) {
            this.manager.adListener.onAdClicked(InterstitialAdManager.lastShownPlacement);
        }

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if (this.manager.adListener != null) {
            this.manager.adListener.onAdLoadFailed(InterstitialAdManager.lastShownPlacement);
        }

        this.manager.scheduleRetry();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        // A failed display is retried through the same path as a failed load, without notifying
        // the listener.
        this.manager.scheduleRetry();
    }
}
