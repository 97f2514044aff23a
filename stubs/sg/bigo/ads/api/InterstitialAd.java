// Stand-in for a loaded Bigo interstitial: show() reports impression, then closed, on the main looper.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdInteractionListener listener;

    InterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpression();
                    listener.onAdClosed();
                }
            }
        });
    }
}
