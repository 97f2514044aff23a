package ad.mediation;

import android.util.Log;

import analytics.AdjustTracker;
import app.ads.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.sdk.core.AppContextHolder;
import codec.StringDecoder;

/**
 * Tracks one-time engagement events that are sent between 24 and 48 hours
 * after the first recorded run.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker instance;
    static {
        instance = new AnalyticsTracker();
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private AnalyticsTracker() {
    }

    private FirebaseAnalytics analytics = null;

    public boolean active = false;

    private static String dayOneSentKey = StringDecoder.decode(new byte[]{}, "");
    private static String dayTwoSentKey = StringDecoder.decode(new byte[]{}, "");
    private static String firstRunTimeKey = StringDecoder.decode(new byte[]{}, "");


    /**
     * Returns how many hours have passed since app first launch.
     * Stores the current time as the first launch when none is saved yet.
     */
    private int hoursSinceFirstRun() {
        long firstRun = AppUtils.getLongPref(AppContextHolder.getContext(), firstRunTimeKey, 0);
        long now = System.currentTimeMillis();
        int currentHourStamp = (int) (now / (60 * 60 * 1000)); // Hours since epoch
        int firstHourStamp = (int) (firstRun / (60 * 60 * 1000));

        if (firstRun == 0) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppUtils.setLongPref(AppContextHolder.getContext(), firstRunTimeKey, now);
            firstHourStamp = currentHourStamp;
        }

        return currentHourStamp - firstHourStamp;
    }

    /**
     * Sends a Firebase event once, between 24 and 48 hours after first launch.
     */
    private void sendDayOneEvent() {
        if (analytics == null) return;
        if (hoursSinceFirstRun() > 24 && hoursSinceFirstRun() <= 48 &&
                !AppUtils.getBooleanPref(AppContextHolder.getContext(), dayOneSentKey, false)) {

            analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
            AppUtils.setBooleanPref(AppContextHolder.getContext(), dayOneSentKey, true);
        }
    }

    /**
     * Sends an external tracking event once, between 24 and 48 hours after first launch.
     */
    public void sendDayTwoNotice() {
        if (hoursSinceFirstRun() > 24 && hoursSinceFirstRun() <= 48 &&
                !AppUtils.getBooleanPref(AppContextHolder.getContext(), dayTwoSentKey, false)) {
            AdjustTracker.trackPlainEvent(StringDecoder.decode(new byte[]{}, ""));
            AppUtils.setBooleanPref(AppContextHolder.getContext(), dayTwoSentKey, true);
        }
    }

    /**
     * Checks whether either day event should fire.
     */
    public void checkDayEvents() {
        sendDayOneEvent();
        sendDayTwoNotice();
    }

    public void init() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AppUtils.getContext());
        }
    }
}
