/*
 * Turns purchase amounts into app events and keeps running revenue totals in preferences, measured
 * against the hours since the first launch. trackRevenueJson reads a positive amount from JSON and
 * passes it to recordRevenue. recordRevenue logs a per-purchase event, adds to an early-session
 * total and to three cumulative window totals, then logs each window total once after that window
 * has closed, with persisted sent flags preventing repeats. logPurchase logs a purchase event
 * directly and leaves the totals alone. The singleton holds only the log tag and the debug flag;
 * every total, timestamp and flag lives in preferences.
 */
package app.revenue;

import app.ads.AppUtils;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.UnitySdkCore;

import codec.StringDecoder;

import org.json.JSONObject;

public class RevenueTracker {
    private final String TAG;

    private boolean debug;
    /**
     * Created lazily by the first getInstance call and reused afterwards.
     */
    static private RevenueTracker INSTANCE;

    /**
     * Preference keys for the three once-only sent flags, decoded by StringDecoder when the class
     * loads.
     */
    private static String firstWindowSent = StringDecoder.decode(new byte[] { 13, 107, -57, 60, 28, -22, -86, -100, -40, 79, 14, 61, 15, 21, -36, 92, 1, 38, -42, 29, -63, 96, -76, -35, -120, 59, 75, -118, 74, 30, -13, -106, -49, 14, 110, 55 }, "11d5de988d3a52ea8ceced76d9b121ce");
    private static String secondWindowSent = StringDecoder.decode(new byte[] { 2, 105, 126, -80, 67, -18, -94, -49, -47, 28, 64, 40, 51, 89, -32, -39, -8, 29, -125, -108, -67, 76, -3, -78, 67, 66, -26, -105, 94, 0, -48, -90, -19, 4, -61, 55 }, "096f9f11b955585cdb2837e1e22bc193");
    private static String thirdWindowSent = StringDecoder.decode(new byte[] { -35, -1, -18, -72, -4, -104, -114, -12, 33, 116, -18, 69, 45, -43, -92, 71, 83, 0, 11, -70, -122, 22, 104, 35, -115, -51, 120, 126, 10, -97, -82, 36, -7, -111, -71, 58 }, "4dad922d2ccfca8af908e20861999b2a");
    /**
     * Preference key for the first-launch time in epoch milliseconds, where 0 means not yet
     * recorded.
     */
    private static String firstLaunchTime = StringDecoder.decode(new byte[] { 73, 57, 67, -66, -11, -126, 88, 37, -11, -60, 61, 23, 79, 111, 57, -86, 64, -69, -107 }, "684289ad2b04b1fb");
    /**
     * Preference keys for the cumulative window totals: window N holds all revenue from the first
     * N×24 hours.
     */
    private static String firstWindowTotal = StringDecoder.decode(new byte[] { -10, -34, 12, -51, -77, 121, 73, 28, 29, -87, 45, -32, 106, -16, -37, 53, -12, 106, 69, -70 }, "77c539160df38fd7");
    private static String secondWindowTotal = StringDecoder.decode(new byte[] { -27, -84, 63, -105, 45, 9, -83, 89, 49, -22, 111, 38, 39, 106, -99, 84, 111, 112, 106, 64 }, "57fc284394a8aef2");
    private static String thirdWindowTotal = StringDecoder.decode(new byte[] { 62, 83, 126, -85, 77, -9, -117, -10, 81, 81, -126, -24, -63, -126, -113, 46, 44, 31, 53, -35 }, "f4d4ae05705bc1c6");
    /**
     * Preference key for the total kept while the counter read in recordRevenue is at most 8;
     * unlike the other keys it is public.
     */
    public static String earlySessionTotal = StringDecoder.decode(new byte[] { -11, 39, -85, -92, -112, 66, 44, 88, -34, -22, 86, 80, -10, -106, -50, 120, 53, 103, -29, -52, -41 }, "7d4c3d10b7f5d503");

    private RevenueTracker()
    {
        this.TAG = StringDecoder.decode(new byte[] { 102, -48, -124, 28, -89, -59, 15, -29, 116, -58, -46, 86, -86 }, "73bb70c526dac088");

        // debug stays false until init runs, so calls made before init skip the debug-only
        // logging.
        this.debug = false;
    }

    static public RevenueTracker getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new RevenueTracker();
        }

        return (INSTANCE);
    }

    // initialization method to check if we are in a debug environment
    public void init()
    {
        // Tests the debuggable bit of the running app's flags, so the result follows the build
        // type rather than any runtime setting.
        this.debug = (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (debug)
        {
            Log.d(this.TAG, StringDecoder.decode(new byte[] { 58, 30, 10, 20, 10, 64, 48, 94, 11, 90, -52, -45, -30, -100, 89, -36, 121, -9, -101, 66, 93, 75, -53, 126, -72, -45, 60, 62, -51, 97, -29, -98, -30, 31, 118, -32, -43, -33, 41, 114, 116, -1, -117, -26, 17, 69, 38, 69, 16, -86, -76, -61, 5, -20, -21, -82, -52 }, "e52a603005152524"));

            // Facebook SDK debug output and app-event logging behaviour are switched on only in
            // debuggable builds.
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    // Logs the named event with a fixed parameter set, scaling the amount by 7.85
    private void logEvent(String event_name, float amount_USD)
    {
        // Logs the amount before scaling, so this log line differs from the value sent below.
        Log.v(this.TAG, StringDecoder.decode(new byte[] { 12, -110, -9, -55, -125, 122, -107, -102, 7, 83, -104, 103, 67, -97, 67, 51, 21, -49, -44, -89 }, "readtimehit") + event_name + StringDecoder.decode(new byte[] { 48, -75, 36, 5, 93, -39, -12, 11, 94, 21, -77, 16, 71 }, "fdff537cefed4fad") + amount_USD);

        // Every event from this method carries these four base parameters; two event names add one
        // more.
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(new byte[] { 69, -24, 31, -28, 102, 66 }, "a1ff5f9ed0b240d8"), StringDecoder.decode(new byte[] { 14, 77, -36, -39, -77, -55, -3, -67, -31, 89, 55, -127, 30, 118, -124, -126, -19, -90, 55, 57 }, "1c9cfbfa719c5aee"));
        params.putInt(StringDecoder.decode(new byte[] { -89, 18, 64, -12, 123, -92, -13, 52, -116, 8, 62, -45, 87, -115, -104, -39, 38 }, "5a52fba8497a3e85304a97eebb5da885"), 1);
        params.putString(StringDecoder.decode(new byte[] { 101, -78, 55, -108, -76, 34, 93, 9, -34, 118, -52, 115, -44, -35, 9, -126, 82, -17, 114 }, "86daab76b00b6ffb"), StringDecoder.decode(new byte[] { -8, 85, 30, -93, 67, 93, -121, 54, -59, -62, 52, -93, 70, 31, -85, -98, -60, -40, 19, 20 }, "a438acc7632f9e4673d083c62ab5a6d4"));
        params.putString(StringDecoder.decode(new byte[] { 53, -17, 82, 11, 44, -90, -56, 33, -47, -10, 96, -63 }, "c29f323d5d8cafbe"), StringDecoder.decode(new byte[] { -4, 5, 75, -102, -70, -28, 73, -108, 71, 14, -66, -109, 67, -77, -24, 32, -74, -28 }, "563411646b325004"));

        // Names are compared case-insensitively, and any name matching neither string gets only
        // the base parameters.
        if (StringDecoder.decode(new byte[] { 71, -73, -28, -76, -83 }, "f8cc11af87036a1e").equalsIgnoreCase(event_name))
        {
            params.putInt(StringDecoder.decode(new byte[] { 68, 78, -116, -122, -53, 62, 11, 70 }, "42db6d3bd69af94b"), 1);
        }
        else if (StringDecoder.decode(new byte[] { -50, -50, -20, -72, 89, 63, -104 }, "684cacbdeac251ae").equalsIgnoreCase(event_name))
        {
            params.putInt(StringDecoder.decode(new byte[] { -36, 124, -68, -17, 8, -120, -15, -93 }, "27d80e7da70f210b"), 1);
        }
        // The value sent is the amount times 7.85, so 2.0 goes out as 15.7, and a window total of
        // 10.0 as 78.5.
        AppUtils.getEventsLogger().a(event_name, amount_USD * 7.850_000f, params);
    }

    private int hoursSinceFirstLaunch()
    {
        long firstLaunch = AppUtils.getLongPref(AppContextHolder.getContext(), firstLaunchTime, 0);
        long now = System.currentTimeMillis();

        // Both times are floored to whole hours since the epoch before subtracting, so a first
        // launch at 10:59 and a call at 11:01 count as 1 hour, not 0.
        int hours_now = (int)(now / (60 * 60 * 1_000));
        int hours_first_launch = (int)(firstLaunch / (60 * 60 * 1_000));

        // The first call ever stores the current time, so that call and any call within the same
        // clock hour return 0.
        if (firstLaunch == 0)
        {
            Log.v(this.TAG, StringDecoder.decode(new byte[] { 15, 19, -107, 75, -82, -16, -17, 71, 82, -5, -38, 22, -111, -35, 106, -32, -38, -60, 11, 31, -108, 52, -25, -99, -19, 40, -13, 6, -74, 94, 121, -126, 109, 92, -11, -62, -89, -50, 126, -77, -90, -6, 11, 93, -44, 24, 72, -31, -52, 84, 61, -115, -19, 83, 76, -62, -104, 15, -80, -108, -107, -16, 43, -98 }, "b59c609d1727f968"));

            AppUtils.setLongPref(AppContextHolder.getContext(), firstLaunchTime, now);
            hours_first_launch = hours_now;
        }

        return (hours_now - hours_first_launch);
    }

    // Adds the amount to the running totals of the 24-hour windows since first launch
    // and logs each window's total once, after that window has passed
    private void recordRevenue(float purchase_in_USD)
    {
        if (this.debug)
        {
            // Only debuggable builds log the raw amount here.
            Log.v(this.TAG, StringDecoder.decode(new byte[] { -81, 33, -35, -126, 47, -65, -51, -2, 84, -87, -86, -118, 88, -29, 115, 3, -79, -80, 35 }, "c5365ac4e8ce4a2f") + purchase_in_USD);
        }

        // Every purchase produces its own event, whether or not a window total is logged later in
        // this call.
        logEvent(StringDecoder.decode(new byte[] { 126, 27, -25, 50, 92, -53, 10 }, "8517aea3c8debdbb"), purchase_in_USD);

        // The counter is read through AppUtils.getContext rather than AppContextHolder, and it
        // defaults to 0 when unset.
        int pve = AppUtils.getIntPref(AppUtils.getContext(), StringDecoder.decode(new byte[] { -29, -8, 6, 38, -99, 90, -102, -105, 92, -116, -93, 88, 71, 42, -83, 25, -16, 27, 73 }, "464a1a82"), 0);

        // Also true when the counter is unset, so purchases always add to the early-session total
        // until the counter exceeds 8.
        if (pve <= 8)
        {
            float newAmount = AppUtils.getFloatPref(AppContextHolder.getContext(), earlySessionTotal, 0) + purchase_in_USD;
            AppUtils.setFloatPref(AppContextHolder.getContext(), earlySessionTotal, newAmount);
        }

        // Each else-if branch calls hoursSinceFirstLaunch again, re-reading the clock and the
        // preference. A purchase of 5 at hour 10 and 3 at hour 30 leave window 1 at 5 and windows
        // 2 and 3 at 8.
        if (hoursSinceFirstLaunch() < 24)
        {
            // record in all 3 as revenue in window 1 = revenue in window 2 = revenue in window 3

            float newAmount = AppUtils.getFloatPref(AppContextHolder.getContext(), firstWindowTotal, 0) + purchase_in_USD;
            AppUtils.setFloatPref(AppContextHolder.getContext(), firstWindowTotal, newAmount);

            newAmount = AppUtils.getFloatPref(AppContextHolder.getContext(), secondWindowTotal, 0) + purchase_in_USD;
            AppUtils.setFloatPref(AppContextHolder.getContext(), secondWindowTotal, newAmount);

            newAmount = AppUtils.getFloatPref(AppContextHolder.getContext(), thirdWindowTotal, 0) + purchase_in_USD;
            AppUtils.setFloatPref(AppContextHolder.getContext(), thirdWindowTotal, newAmount);

        }
        else if (hoursSinceFirstLaunch() < 48)
        {
            // record in 2 and 3 as revenue in window 2 = revenue in window 3
            float newAmount = AppUtils.getFloatPref(AppContextHolder.getContext(), secondWindowTotal, 0) + purchase_in_USD;
            AppUtils.setFloatPref(AppContextHolder.getContext(), secondWindowTotal, newAmount);

            newAmount = AppUtils.getFloatPref(AppContextHolder.getContext(), thirdWindowTotal, 0) + purchase_in_USD;
            AppUtils.setFloatPref(AppContextHolder.getContext(), thirdWindowTotal, newAmount);

            // log the revenue in 1 if not yet sent
            if (! AppUtils.getBooleanPref(AppContextHolder.getContext(), firstWindowSent, false))
            {
                float firstWindowRevenue = AppUtils.getFloatPref(AppContextHolder.getContext(), firstWindowTotal, 0);
                AppUtils.setBooleanPref(AppContextHolder.getContext(), firstWindowSent, true);

                logEvent(StringDecoder.decode(new byte[] { 110, 123, -30, -127, 46, -80 }, "0e14bde40582c5ad"), firstWindowRevenue);
            }
        }
        else if (hoursSinceFirstLaunch() < 72)
        {
            // record in 3 as revenue in window 3
            float newAmount = AppUtils.getFloatPref(AppContextHolder.getContext(), thirdWindowTotal, 0) + purchase_in_USD;
            // From hour 48 onward only window 3 still grows; windows 1 and 2 are frozen.
            AppUtils.setFloatPref(AppContextHolder.getContext(), thirdWindowTotal, newAmount);

            // log the revenue in 1 if not yet sent
            if (! AppUtils.getBooleanPref(AppContextHolder.getContext(), firstWindowSent, false))
            {
                float firstWindowRevenue = AppUtils.getFloatPref(AppContextHolder.getContext(), firstWindowTotal, 0);
                AppUtils.setBooleanPref(AppContextHolder.getContext(), firstWindowSent, true);

                logEvent(StringDecoder.decode(new byte[] { -22, 122, 7, -72, -67, -70 }, "0fb2d80b65f73f2d"), firstWindowRevenue);
            }

            // log the revenue in 2 if not yet sent

            if (! AppUtils.getBooleanPref(AppContextHolder.getContext(), secondWindowSent, false))
            {
                // Reads the frozen window 2 total, which covers everything recorded in the first
                // 48 hours.
                float secondWindowRevenue = AppUtils.getFloatPref(AppContextHolder.getContext(), secondWindowTotal, 0);
                AppUtils.setBooleanPref(AppContextHolder.getContext(), secondWindowSent, true);

                logEvent(StringDecoder.decode(new byte[] { 79, -3, 107, 4, -44, -15 }, "68f727dafe0c122c"), secondWindowRevenue);
            }
        }
        else
        {
            // all 3 windows have passed: log every window total not yet sent
            if (! AppUtils.getBooleanPref(AppContextHolder.getContext(), firstWindowSent, false))
            {
                // After 72 hours no total changes, so this purchase counts only toward its own
                // event and possibly the early-session total.
                float firstWindowRevenue = AppUtils.getFloatPref(AppContextHolder.getContext(), firstWindowTotal, 0);
                AppUtils.setBooleanPref(AppContextHolder.getContext(), firstWindowSent, true);

                logEvent(StringDecoder.decode(new byte[] { 24, 80, 114, -71, 9, 46 }, "f401daca9f8af1ea"), firstWindowRevenue);
            }

            if (! AppUtils.getBooleanPref(AppContextHolder.getContext(), secondWindowSent, false))
            {
                float secondWindowRevenue = AppUtils.getFloatPref(AppContextHolder.getContext(), secondWindowTotal, 0);
                AppUtils.setBooleanPref(AppContextHolder.getContext(), secondWindowSent, true);

                logEvent(StringDecoder.decode(new byte[] { 53, -110, -123, 53, 54, -59 }, "65b7e65145befa9b"), secondWindowRevenue);
            }

            // Window 3 is sent only here, so it needs a purchase at hour 72 or later; without one
            // it is never logged.
            if (! AppUtils.getBooleanPref(AppContextHolder.getContext(), thirdWindowSent, false))
            {
                float thirdWindowRevenue = AppUtils.getFloatPref(AppContextHolder.getContext(), thirdWindowTotal, 0);
                AppUtils.setBooleanPref(AppContextHolder.getContext(), thirdWindowSent, true);

                logEvent(StringDecoder.decode(new byte[] { -127, -109, 103, 73, 77, 16 }, "0e4c0875c8e90b21"), thirdWindowRevenue);
            }
        }
    }

    /**
     * Sends conversionValue unchanged, without the 7.85 scaling that logEvent applies, and leaves
     * the preference totals untouched.
     */
    public void logPurchase(double conversionValue, String currencyCode, String productIdentifier)
    {
        Log.v(this.TAG, StringDecoder.decode(new byte[] { -66, -47, 90, 15, 67, 110, 126, 37, 41, 38, 66, 11, 121, 72, -128, 70, 126, -18, 74, -15, -16, -22, 31, 95, -108, -86, 62, 37, 17, 17, 13, -16, 108, -97, 49, 98 }, "f5b588491c118686") + conversionValue + StringDecoder.decode(new byte[] { -75, -9, 101, 62, -67, -56, 94 }, "58899cff531dd0fb") + currencyCode + StringDecoder.decode(new byte[] { -87, 70, -3, -60, -76, -90, -86, -81, -120, 62, -18, 105 }, "9a5db3ca366faca8") + productIdentifier);

        Bundle params = new Bundle();
        // The currency code and product identifier go into the parameters exactly as given,
        // including null.
        params.putString(StringDecoder.decode(new byte[] { 74, 65, 20, -37, -80, -98, -40, -65 }, "bc24e965d0f99e1b"), currencyCode);
        params.putInt(StringDecoder.decode(new byte[] { -50, -73, 70, -124, -115, -40, 100, 68, -13, -102, 45, -26, -74, -103, -51, 110, -95 }, "e90042be4c12fdb72b874e3c27a4a87d"), 1);
        params.putString(StringDecoder.decode(new byte[] { -27, -30, -65, -101, -65, -85, -122, -17, -65, -59, 37, 35, -10, 6, 86, -88, -44, -18, -68 }, "79cc5c4ed6615acd"), StringDecoder.decode(new byte[] { 1, -77, -65, -104, -26, 104, 100, -53, -4, -107, -52, -59, -12, 57, 1, -116, 67, 48, -98 }, "a9ed665f861a95ea"));
        params.putString(StringDecoder.decode(new byte[] { 57, -87, 20, -31, -33, -77, -46, -18, 66, 46, 17, 91 }, "cf3321022a103599"), productIdentifier);

        AppUtils.getEventsLogger().a(StringDecoder.decode(new byte[] { -31, 12, 25, -96, -102, -104 }, "8ca0e7877a7f9bf8"), conversionValue, params);
    }

    public void trackRevenueJson(String jsonParams) {
        try {
            // Nothing is parsed or recorded while UnitySdkCore reports itself disabled.
            if (!UnitySdkCore.isEnabled())
                return;

            // Checked before parsing so that no totals are updated when events cannot be sent.
            if (AppUtils.getEventsLogger() == null) {
                Log.d(TAG, StringDecoder.decode(new byte[]{-95, -39, 90, -30, 0, -110, -48, 66, -64, -3, 12, -90, 70, -89, 19, -39, -75, -54, 93, -27, 77, 43, 71, -11, -101, -32, 85, -7, 12, -18, 93, -97, 87, -34, 78, -112, -35, -44, 114, -87, 109, 23, -94, -110, -3, -26, 111, 13, -126, -51, 17, -71, -78, 26, 27, -125, -51, 85, -110, -46, 28, -76, -62, -95, -5, -87, -120, 41, -120, -61, 98, -39, -14, -102, 49, -40, -30, -30, 116, -126, 56}, "d1f5307856794eae"));
                return;
            }

            // Malformed JSON, or a missing or non-numeric amount field, throws here and ends in
            // the catch below.
            JSONObject jsonObj = new JSONObject(jsonParams);
            double amount_USD = jsonObj.getDouble(StringDecoder.decode(new byte[]{-105, -11, 1, 7, 65}, "59a41a92cb1fea16"));

            Log.d(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{112, 123, 33, 15, 60, 88, 101, 83, -122, -113, 27, -36, 96, -98, -17, -86, -85, -108, -35, -51, -122, -69, -17, -80, 79, 77, -66, -83, -95, 70, 63, 105, -58, 6, 58, -97, -110, -71, -2, -120, 29, -122, 40, -71, -120, -70}, "0ad21a22168a023d")).append(amount_USD).toString());
            // Zero, negative and NaN amounts fail this test and are dropped. The double is
            // narrowed to float before it reaches the totals.
            if (amount_USD > 0.0) {
                recordRevenue((float) amount_USD);
            }
        }
        catch (Exception e) {
            // Every exception is printed and swallowed, so callers never learn whether the amount
            // was recorded.
            e.printStackTrace();
        }
    }
}
