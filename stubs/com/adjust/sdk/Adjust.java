// Stand-in for the Adjust SDK entry point: keeps the config, answers a constant organic attribution on the
// main looper after onCreate (once per process, like a first session), and logs tracked events and ad revenue.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static void onCreate(final AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "start, app token " + adjustConfig.appToken + ", environment " + adjustConfig.environment);
        // Instead of asking Adjust's servers, the stub posts one fixed organic attribution to the
        // main looper, and later onCreate calls keep the first one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (attribution != null) {
                    return;
                }
                AdjustAttribution organic = new AdjustAttribution();
                organic.trackerToken = "organic";
                organic.trackerName = "Organic";
                organic.network = "Organic";
                organic.adid = "00000000000000000000000000000000";
                attribution = organic;
                if (config.listener != null) {
                    config.listener.onAttributionChanged(organic);
                }
            }
        });
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /**
     * Only logs the event, as trackAdRevenue below does, where Adjust itself sends it to its
     * servers.
     */
    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency + " order " + event.orderId);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "ad revenue " + adRevenue.source + " " + adRevenue.revenue + " " + adRevenue.currency + " network " + adRevenue.network);
    }

    public static void onResume() {
        Log.i(TAG, "resume");
    }

    public static void onPause() {
        Log.i(TAG, "pause");
    }

    public static String getSdkVersion() {
        return "android-stand-in";
    }
}
