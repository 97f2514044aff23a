package adapters;

import android.app.Activity;
import android.content.Context;

import ads.core.InterstitialAd2;
import ads6.AdListener;
import ads6.InterstitialAdManager;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

/**
 * Bigo interstitial. The Bigo manager has one listener for all its ads, so it is taken when showing.
 */
public class SecondaryInterstitial extends InterstitialAd2 {
    private final AdListener relay = new BigoRelay();

    public SecondaryInterstitial(Context context, String network) {
        super(context, network);
    }

    @Override
    public boolean isReady() {
        return InterstitialAdManager.getInstance().isInterstitialReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        InterstitialAdManager.getInstance().setListener(relay);
        InterstitialAdManager.getInstance().showInterstitialAd();
    }

    private class BigoRelay implements AdListener {
        @Override
        public void onAdClicked() {
            if (getListener() != null) {
                getListener().onAdClicked(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdClose() {
            if (getListener() != null) {
                getListener().onAdClosed(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdError(AdError adError) {
            if (getListener() != null) {
                getListener().onAdFailed(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdImpression() {
            onLoaded();
            if (getListener() != null) {
                getListener().onAdShown(SecondaryInterstitial.this);
            }
        }

        @Override
        public void onAdLoaded(RewardVideoAd rewardVideoAd) {
        }

        @Override
        public void onAdRewarded() {
        }

        @Override
        public void onError(AdError adError) {
            if (getListener() != null) {
                getListener().onAdFailed(SecondaryInterstitial.this);
            }
        }
    }
}
