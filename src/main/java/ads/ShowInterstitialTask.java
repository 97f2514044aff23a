/*
 * Runnable posted by ads.AdManager.showInterstitial. It shows an interstitial through the
 * two-argument showInterstitialAd with the captured Activity, but only after two gates pass. The
 * first gate is Tracker's sampling check and the second is a minimum time since
 * ad.mediation.AdManager's last event. A failed gate logs under ads.AdManager.TAG and returns.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import app.ads.AdManager;
import app.ads.AppUtils;
import codec.StringDecoder;
import dialogs.Tracker;

import java.util.Date;

class ShowInterstitialTask implements Runnable {
    final Activity activity;
    final String placementName;

    ShowInterstitialTask(Activity activity, String str) {
        this.activity = activity;
        this.placementName = str;
    }

    @Override
    public void run() {
        // Sampling is checked first. A false result returns before the clock or the last event
        // time is read.
        if (!AppUtils.shouldSample(Tracker.getInstance().getSampleRate())) {
            Log.v(ads.AdManager.TAG, StringDecoder.decode(new byte[0], ""));
            return;
        }
        // Skip while the minimum interval (in seconds) since the last ad event has not passed
        if (new Date().getTime() - ad.mediation.AdManager.getInstance().getLastEventTime() < Tracker.getInstance().getMinAdInterval() * 1000.0f) {
            Log.v(ads.AdManager.TAG, StringDecoder.decode(new byte[0], ""));
            return;
        }
        // This line is reached only when elapsed milliseconds are at least getMinAdInterval()
        // times 1000. For example, with an interval of 2.0 the bound is 2000.0f, so the ad is
        // shown once 2000 ms or more have passed since the last event.
        AdManager.getInstance().showInterstitialAd(this.activity, this.placementName);
    }
}
