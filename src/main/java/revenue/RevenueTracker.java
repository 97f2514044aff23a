/*
 * Turns ad-revenue JSON events into Firebase Analytics events, keeping running sums in preferences
 * so that small amounts are batched and a daily total can be compared against configured
 * thresholds. init must run first: it gets FirebaseAnalytics, reads the debuggable flag, fills the
 * weight table and registers the singleton with MediationInit, after which onStateChanged feeds
 * onAdRevenue. setConfig supplies the JSON that parseThresholds reads, and until a non-empty
 * config is stored, onAdRevenue only logs the raw event. trackRevenue then clears the stored sums
 * on a day rollover and updates the daily total, the pending sum and one weighted sum per weight
 * key, each written back through AppUtils preferences.
 */
package revenue;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import analytics.AdjustTracker;

import app.MediationInit;
import app.ads.AppUtils;

import ads2.AdStateListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.UnitySdkCore;

import codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RevenueTracker implements AdStateListener {
    /**
     * Created lazily by getInstance; the private constructor leaves that method as the only way to
     * get an instance.
     */
    private static RevenueTracker instance;
    
    private final String TAG = StringDecoder.decode(
        new byte[] {}, "");
    
    /**
     * Stays null until init runs, and the Firebase logging paths return early while it is null, so
     * events that arrive before init are dropped.
     */
    private FirebaseAnalytics analytics = null;
    /**
     * Holds the last JSON accepted by setConfig; onAdRevenue skips all revenue tracking while it
     * is empty.
     */
    private String config = "";
    /**
     * Set in init from the application's debuggable flag; it only gates the verbose Log.v calls,
     * apart from the rollover message, which is always logged.
     */
    private boolean debug = false;
    
    /**
     * Weight per event key, filled in init; flushWeighted keeps a separate stored sum for each
     * key, scaled by its weight, and trackRevenue zeroes those sums on rollover.
     */
    private final Map<String, Double> weights = new HashMap<>();
    /**
     * Five values written by parseThresholds and all zero until then; because the stored total
     * starts at 0 and only positive values are added, a zero threshold never satisfies before <
     * threshold, so it never fires.
     */
    private double[] thresholds = new double[5];
    /**
     * The preference keys are static and assigned once in the static block below; keyPrefix is
     * prepended by storageKey to form one key per weight entry.
     */
    private static String keyPrefix = "";
    private static String dayStartKey = "";
    private static String totalRevenueKey = "";
    private static String pendingRevenueKey = "";

    private RevenueTracker() {}

    static {
        keyPrefix = StringDecoder.decode(
                new byte[] {}, "");

        dayStartKey = StringDecoder.decode(
                new byte[] {}, "");

        totalRevenueKey = StringDecoder.decode(
                new byte[] {}, "");

        pendingRevenueKey = StringDecoder.decode(
                new byte[] {}, "");

    }

    // Returns true once 24 hours have passed since the stored day start, advancing it by whole days.
    private static boolean checkDayRollover() {
            // On first run the default 0 makes hours very large, so the rollover branch runs and
            // the day start is set to the current time rather than to a multiple of days after 0.
            long dayStart = AppUtils.getLongPref(AppContextHolder.getContext(), dayStartKey, 0);

            long now = System.currentTimeMillis();

            int hours = (int)((now - dayStart) / 3600000);
            
        if (hours >= 24) {
            int days = hours / 24;
            // Advancing by whole days keeps the original time of day as the boundary: a start at
            // 10:00 with 53 hours elapsed gives days = 2, so the new start is 48 hours later and 5
            // hours of the new day have already passed.
            long newDayStart = dayStart + days * 24 * 60 * 60 * 1000L;
            
                if (dayStart != 0) {
                    dayStart = newDayStart;
                } else {
                    dayStart = now;
                }
            
            AppUtils.setLongPref(AppContextHolder.getContext(), dayStartKey, dayStart);
            return true;
        }
        return false;
    }

    private boolean isEnabled() {
        return UnitySdkCore.isEnabled();
    }

    /**
     * Joins the prefix returned by UnitySdkCore.getDefaultValue, a fixed decoded suffix and the
     * caller's base, so every event built here shares the same leading part.
     */
    private String buildEventName(String eventBase) {
        String prefix = UnitySdkCore.getDefaultValue();
        String suffix = StringDecoder.decode(
                new byte[] {}, "");
        return prefix + suffix + eventBase;
    }

    /**
     * All five values are read before any is stored, so a missing or non-numeric key makes
     * getDouble throw, and the catch leaves the earlier thresholds untouched. Values are read from
     * t4 down to t0 and placed at indexes 0 to 4 by their number.
     */
    private void parseThresholds(String configData) {
        if (!isEnabled()) {
            return;
        }

        try {
            JSONObject json = new JSONObject(configData);
            
            // Load threshold values from config
            double t4 = json.getDouble(StringDecoder.decode(
                    new byte[] {}, ""));
            double t3 = json.getDouble(StringDecoder.decode(
                    new byte[] {}, ""));
            double t2 = json.getDouble(StringDecoder.decode(
                    new byte[] {}, ""));
            double t1 = json.getDouble(StringDecoder.decode(
                    new byte[] {}, ""));
            double t0 = json.getDouble(StringDecoder.decode(
                    new byte[] {}, ""));
            
            // Fill thresholds array in order
            thresholds[0] = t0;
            thresholds[1] = t1;
            thresholds[2] = t2;
            thresholds[3] = t3;
            thresholds[4] = t4;
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String storageKey(String tag) {
        return keyPrefix + tag;
    }

    /**
     * Copies six fields of the revenue JSON into a Bundle. A missing field becomes an empty string
     * through optString or NaN through optDouble, while malformed JSON throws and is only printed.
     */
    private void logJsonEvent(String event) {
        try {
            if(analytics == null){
                return;
            }
            JSONObject json = new JSONObject(event);
            
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(
                    new byte[] {}, ""), json.optString(StringDecoder.decode(
                    new byte[] {}, "")));
            bundle.putString(StringDecoder.decode(
                    new byte[] {}, ""), json.optString(StringDecoder.decode(
                    new byte[] {}, "")));
            bundle.putString(StringDecoder.decode(
                    new byte[] {}, ""), json.optString(StringDecoder.decode(
                    new byte[] {}, "")));
            bundle.putString(StringDecoder.decode(
                    new byte[] {}, ""), json.optString(StringDecoder.decode(
                    new byte[] {}, "")));
            bundle.putDouble(StringDecoder.decode(
                    new byte[] {}, ""), json.optDouble(StringDecoder.decode(
                    new byte[] {}, "")));
            bundle.putString(StringDecoder.decode(
                    new byte[] {}, ""), json.optString(StringDecoder.decode(
                    new byte[] {}, "")));
            String eventName = StringDecoder.decode(
                    new byte[] {}, "");
            analytics.logEvent(eventName, bundle);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the batched amount to Firebase under the built event name and then to
     * AdjustTracker.trackEventWithOrder; the early return means neither receives anything before
     * init.
     */
    private void logRevenue(double revenue) {
        if(analytics == null){
            return;
        }
        Bundle params = new Bundle();
        params.putDouble(StringDecoder.decode(
                new byte[] {}, ""), revenue);
        params.putString(StringDecoder.decode(
                new byte[] {}, ""), StringDecoder.decode(
                new byte[] {}, ""));
        String eventName = buildEventName(StringDecoder.decode(
                new byte[] {}, ""));
        analytics.logEvent(eventName, params);
        if(debug) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[] {}, ""));
        }
        AdjustTracker.trackEventWithOrder(StringDecoder.decode(
                new byte[] {}, ""), revenue, StringDecoder.decode(
                new byte[] {}, ""));
    }

    private void accumulateRevenue(double value) {

        // The total is stored as a float and widened on read, so it carries float precision. For
        // example, a stored 0.995 plus 0.01 gives 1.005, which crosses a threshold of 1.0.
        double before = AppUtils.getFloatPref(AppContextHolder.getContext(), totalRevenueKey, 0);

        float val = (float)(before + value);

        AppUtils.setFloatPref(AppContextHolder.getContext(), totalRevenueKey, val);
        // Passing the old and the new total lets logThresholdEvents fire only for thresholds that
        // this one value pushes the total past.
        logThresholdEvents(before, val);
    }

    private void trackRevenue(double value) {
        if (!isEnabled()) {
            return;
        }

        if(debug) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[] {}, "") + value);
        }

        // The rollover is checked before anything accumulates, so the first value after the
        // boundary counts toward the new day's total, pending sum and weighted sums.
        if (checkDayRollover()) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[] {}, ""));
            // Reset total revenue per day
            AppUtils.setFloatPref(AppContextHolder.getContext(), totalRevenueKey, 0);
            AppUtils.setFloatPref(AppContextHolder.getContext(), pendingRevenueKey, 0);
            
            for (String eventKey : weights.keySet()) {
                String storageKey = storageKey(eventKey);
                AppUtils.setFloatPref(AppContextHolder.getContext(), storageKey, 0);
            }
        }

        // Each of the three calls reads and writes its own preference key, so their order only
        // affects the order in which events are logged.
        accumulateRevenue(value);
        flushPending(value);
        flushWeighted(value);
    }

    private void flushWeighted(double v) {
        if (analytics == null) {
            return;
        }
        // A weight can be added to the map in init, but trackRevenue only resets keys that are
        // present, so a stored sum for a key no longer in the map would never be cleared.
        for (Map.Entry<String, Double> entry : weights.entrySet()) {
            try {
                String eventKey = entry.getKey();
                double weight = entry.getValue();
                String storageKey = storageKey(eventKey);
                double before = AppUtils.getFloatPref(AppContextHolder.getContext(), storageKey, 0);
                // With a weight of 0.5 and a value of 0.015, the first call stores 0.0075. A
                // second call of the same size reaches 0.015 and is logged.
                float sum = (float)(before + v * weight);
                if(debug) {
                    Log.v(TAG, StringDecoder.decode(
                            new byte[] {}, "") + sum);
                }
                // Amounts below 0.01 are carried over in preferences instead of being sent as tiny
                // events.
                if (sum >= 0.01f) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble(StringDecoder.decode(
                            new byte[] {}, ""), sum);
                    bundle.putString(StringDecoder.decode(
                            new byte[] {}, ""), StringDecoder.decode(
                            new byte[] {}, ""));
                    String eventName = buildEventName(StringDecoder.decode(
                            new byte[] {}, "") + eventKey);

                    analytics.logEvent(eventName, bundle);
                    if(debug) {
                        Log.v(TAG, StringDecoder.decode(
                                new byte[] {}, "") + eventKey);
                    }

                    // Resetting to 0 after logging means each event reports only what has built up
                    // since the previous event for that key.
                    AppUtils.setFloatPref(AppContextHolder.getContext(), storageKey, 0);
                } else {
                    AppUtils.setFloatPref(AppContextHolder.getContext(), storageKey, sum);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void flushPending(double v) {
        // Small values pile up until they reach 0.01: three calls of 0.004 store 0.004 and then
        // 0.008, and the third reaches 0.012, which logRevenue sends before the sum resets.
        float sum = (float)(AppUtils.getFloatPref(AppContextHolder.getContext(), pendingRevenueKey, 0) + v);
        if(debug) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[] {}, "") + sum);
        }
        if (sum >= 0.01f) {
            logRevenue(sum);

            // The pending sum is cleared after logRevenue returns, even when that method returned
            // early because analytics was null.
            AppUtils.setFloatPref(AppContextHolder.getContext(), pendingRevenueKey, 0);
        } else {
            AppUtils.setFloatPref(AppContextHolder.getContext(), pendingRevenueKey, sum);
        }
    }

    // Logs an event for each threshold crossed by the new total.
    private void logThresholdEvents(double before, double after) {
        if (analytics == null) {
            return;
        }
        double[] localThresholds = thresholds; 
        
        // Each threshold is tested on its own, so one large value can cross several thresholds and
        // log several events in a single call.
        for (int i = 0; i < localThresholds.length; i++) {
            if (before < localThresholds[i] && after >= localThresholds[i]) {
                Bundle bundle = new Bundle();
                bundle.putDouble(StringDecoder.decode(
                        new byte[] {}, ""), localThresholds[i]);
                bundle.putString(StringDecoder.decode(
                        new byte[] {}, ""), StringDecoder.decode(
                        new byte[] {}, ""));
                String eventName;
                // Index 4 falls through to default, so every one of the five indexes maps to its
                // own fixed event name.
                switch (i) {
                    case 0:
                        eventName = StringDecoder.decode(
                                new byte[] {}, "");
                        break;
                    case 1:
                        eventName = StringDecoder.decode(
                                new byte[] {}, "");
                        break;
                    case 2:
                        eventName = StringDecoder.decode(
                                new byte[] {}, "");
                        break;
                    case 3:
                        eventName = StringDecoder.decode(
                                new byte[] {}, "");
                        break;
                    default:
                        eventName = StringDecoder.decode(
                                new byte[] {}, "");
                        break;
                }
                
                analytics.logEvent(buildEventName(eventName), bundle);
                
                if(debug) {
                    Log.v(TAG, StringDecoder.decode(
                            new byte[] {}, "") + eventName);
                }
            }
        }
    }

    /**
     * Makes a new instance only when none exists; later calls return that same object.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    public void setConfig(String json) {
        if (!isEnabled()) {
            return;
        }

        if(debug) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[] {}, "") + json);
        }

        // An empty config, or one equal to the fixed decoded value, is ignored, which keeps the
        // previous config and thresholds.
        if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, StringDecoder.decode(
                new byte[] {}, ""))) {
            // The config is stored before parsing, so a config that fails to parse still enables
            // tracking in onAdRevenue, with the earlier or all-zero thresholds.
            this.config = json;
            parseThresholds(json);
        }
    }

    /**
     * Calling this again overwrites the same five weight keys and registers the listener once
     * more.
     */
    public void init() {

        analytics = FirebaseAnalytics.getInstance(AppContextHolder.getContext());

        debug = (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        
        weights.put(StringDecoder.decode(
                new byte[] {}, ""), 0.9);
        weights.put(StringDecoder.decode(
                new byte[] {}, ""), 0.8);
        weights.put(StringDecoder.decode(
                new byte[] {}, ""), 0.7);
        weights.put(StringDecoder.decode(
                new byte[] {}, ""), 0.6);
        weights.put(StringDecoder.decode(
                new byte[] {}, ""), 0.5);
        // Registering last means forwarded events can arrive only after analytics, debug and
        // weights are set.
        MediationInit.setListener(this);
    }

    // The ad-revenue JSON that ads4.AdAnalytics forwards through MediationInit.forwardEvent: Firebase
    // thresholds here, the Facebook D1-D3 windows in app.revenue.RevenueTracker.
    @Override
    public void onStateChanged(String event) {
        onAdRevenue(event);
        app.revenue.RevenueTracker.getInstance().trackRevenueJson(event);
    }

    public void onAdRevenue(String event) {
        // The raw event is logged before the enabled and config checks, so it is sent even when
        // revenue tracking is skipped.
        logJsonEvent(event);
        if (!isEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(config)) return;
        try {
            JSONObject json = new JSONObject(event);
            double value = json.getDouble(StringDecoder.decode(
                    new byte[] {}, ""));
            // Zero or negative values are ignored, and a missing or non-numeric value field throws
            // from getDouble and is only printed.
            if (value > 0) {
                trackRevenue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
