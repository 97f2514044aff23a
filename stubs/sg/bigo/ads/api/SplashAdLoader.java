// Stand-in for the Bigo Splash ad loader: loadAd() answers onAdLoaded() with a stand-in ad on the main looper.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Each loadAd() yields a new ad on the main looper, ignoring the request's slot id, unlike the
 * Bigo SDK.
 */
public class SplashAdLoader {
    private final AdLoadListener<SplashAd> listener;

    SplashAdLoader(AdLoadListener<SplashAd> listener) {
        this.listener = listener;
    }

    public void loadAd(SplashAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(new SplashAd());
                }
            }
        });
    }

    public static class Builder {
        private AdLoadListener<SplashAd> listener;

        public Builder withAdLoadListener(AdLoadListener<SplashAd> listener) {
            this.listener = listener;
            return this;
        }

        public SplashAdLoader build() {
            return new SplashAdLoader(listener);
        }
    }
}
