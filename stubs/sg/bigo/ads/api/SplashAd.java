// Stand-in for a loaded Bigo splash ad: showInAdContainer() puts a plain view into the container, then reports
// impression and finished on the main looper.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private SplashAdInteractionListener listener;

    SplashAd() {
    }

    public void setAdInteractionListener(SplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInAdContainer(ViewGroup container) {
        if (container != null) {
            container.addView(new View(container.getContext()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpression();
                    listener.onAdFinished();
                }
            }
        });
    }
}
