/*
 * Runnable that shows an interstitial through the one-argument showInterstitialAd only after two
 * gates pass. The first gate is a sampling check against Tracker's sample rate. The second is a
 * minimum time since ad.mediation.AdManager's last event. A failed gate logs under JsBridge.TAG
 * and returns without showing.
 */
package ads;

import android.util.Log;

import app.ads.AdManager;
import app.ads.AppUtils;
import codec.StringDecoder;
import dialogs.Tracker;

import java.util.Date;

class ShowInterstitialAdTask implements Runnable {
    final String placementName;

    ShowInterstitialAdTask(String str) {
        this.placementName = str;
    }

    @Override
    public void run() {
        // shouldSample decides per call from the sample rate. When it returns false, the task
        // returns before the time check is evaluated.
        if (!AppUtils.shouldSample(Tracker.getInstance().getSampleRate())) {
            Log.v(JsBridge.TAG, StringDecoder.decode(new byte[0], ""));
            return;
        }
        // Skip while the minimum interval (in seconds) since the last ad event has not passed
        if (new Date().getTime() - ad.mediation.AdManager.getInstance().getLastEventTime() < Tracker.getInstance().getMinAdInterval() * 1000.0f) {
            Log.v(JsBridge.TAG, StringDecoder.decode(new byte[0], ""));
            return;
        }
        // This line is reached only when the elapsed milliseconds are at least getMinAdInterval()
        // times 1000. For example, an interval of 1.5 gives a bound of 1500.0f, so 1499 ms since
        // the last event skips the ad and 1500 ms shows it.
        AdManager.getInstance().showInterstitialAd(this.placementName);
    }
}
