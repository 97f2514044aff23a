// Stand-in for a loaded Bigo rewarded video: show() reports impression, reward, then closed, on the main looper.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private RewardAdInteractionListener listener;

    RewardVideoAd() {
    }

    public void setAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rewards at once without any playback, unlike Bigo.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpression();
                    listener.onAdRewarded();
                    listener.onAdClosed();
                }
            }
        });
    }
}
