/*
 * Forwards SDK interaction events for a SplashAd2 to its load callback. Skip, finish and close
 * each detach the ad view through removeContainer() and then notify. Impressions and clicks only
 * notify, and errors and opens are ignored. Any forward is skipped when the owner has no load
 * callback.
 */
package ads.splash;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.SplashAdInteractionListener;

class SplashInteractionAdapter implements SplashAdInteractionListener {

    final SplashAd2 owner;

    SplashInteractionAdapter(SplashAd2 ad) {
        this.owner = ad;
    }


    @Override
    public void onAdError(@NonNull AdError adError) {
    }

    @Override
    public void onAdImpression() {
        if (owner.getLoadCallback() != null) {
            owner.getLoadCallback().onAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
        if (owner.getLoadCallback() != null) {
            owner.getLoadCallback().onAdClicked();
        }
    }

    @Override
    public void onAdSkipped() {
        // The view is detached even when no callback is registered, so a skipped ad never stays on
        // screen.
        owner.removeContainer();
        if (owner.getLoadCallback() != null) {
            owner.getLoadCallback().onAdSkipped();
        }
    }

    @Override
    public void onAdFinished() {
        owner.removeContainer();
        if (owner.getLoadCallback() != null) {
            owner.getLoadCallback().onAdFinished();
        }
    }

    @Override
    public void onAdClosed() {
        owner.removeContainer();
        if (owner.getLoadCallback() != null) {
            owner.getLoadCallback().onAdClosed();
        }
    }

}
