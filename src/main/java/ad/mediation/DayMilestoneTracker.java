package ad.mediation;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AdjustTracker;
import app.analytics.Analytics;
import app.ads.AppUtils;
import codec.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * DayMilestoneTracker counts daily and total app launches and sends analytics events
 * when certain launch counts are reached during the first days after the first run.
 */
public class DayMilestoneTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static String firstRunTimeKey = StringDecoder.decode(new byte[]{}, "");
    private static String launchCountKey = StringDecoder.decode(new byte[]{}, "");
    private static String lastLaunchTimeKey = StringDecoder.decode(new byte[]{}, "");
    public static String totalLaunchKey = StringDecoder.decode(new byte[]{}, "");
    private static String sessionCountKey = StringDecoder.decode(new byte[]{}, "");

    private Set<Integer> levelLaunchCounts;
    // Singleton instance
    private static final DayMilestoneTracker instance;
    static {
        instance = new DayMilestoneTracker();
    }

    private static String milestoneSentKey = StringDecoder.decode(new byte[]{}, "");

    // FirebaseAnalytics instance for sending events
    private FirebaseAnalytics analytics = null;

    // Private constructor to prevent instantiation
    private DayMilestoneTracker() {
    }

    /**
     * Returns the singleton instance of DayMilestoneTracker.
     *
     * @return DayMilestoneTracker instance
     */
    public static DayMilestoneTracker getInstance() {
        return instance;
    }

    /**
     * Updates and checks daily launch status.
     * Returns true if at least 24 hours have passed since the stored launch time.
     *
     * @return true if it's a new day, false otherwise.
     */
    private boolean updateDailyLaunch() {
        long lastLaunch = AppUtils.getLongPref(AppUtils.getContext(), lastLaunchTimeKey, 0);
        long now = System.currentTimeMillis();

        int hoursSinceLastLaunch = (int) (now / (60 * 1000 * 60)) - (int) (lastLaunch / (60 * 1000 * 60));

        if (hoursSinceLastLaunch >= 24) {
            long days = hoursSinceLastLaunch / 24;
            long dayStart = lastLaunch + days * 24 * 60 * 60 * 1000;
            if (lastLaunch == 0) {
                dayStart = now;
            }
            AppUtils.setLongPref(AppUtils.getContext(), lastLaunchTimeKey, dayStart);
            return true;
        }
        return false;
    }

    /**
     * Counts sessions on the first day and, on the second day, sends one event per reached
     * session milestone. The events are sent only once.
     */
    private void sendMilestoneEvent(boolean incLaunch) {
        long daysSinceStart = daysSinceFirstRun();
        if (daysSinceStart > 1) return;
        if (analytics == null) return;

        int launches = AppUtils.getIntPref(AppUtils.getContext(), sessionCountKey, 0);

        if (daysSinceStart == 0 && incLaunch) {
            AppUtils.setIntPref(AppUtils.getContext(), sessionCountKey, launches + 1);
            return;
        }
        if (launches < 3) {
            return;
        }
        if (daysSinceStart == 1 && !AppUtils.getBooleanPref(AppUtils.getContext(), milestoneSentKey, false)) {
            int[] milestones = {3, 5, 8, 12, 15, 20, 25};
            for (int i = 0; i < milestones.length; i++) {
                if (launches >= milestones[i]) {
                    String event = "";
                    switch(i){
                        case 0:
                            event = StringDecoder.decode(new byte[]{}, "");;
                            break;
                        case 1:
                            event = StringDecoder.decode(new byte[]{}, "");;
                            break;
                        case 2:
                            event = StringDecoder.decode(new byte[]{}, "");;
                            break;
                        case 3:
                            event = StringDecoder.decode(new byte[]{}, "");;
                            break;
                        case 4:
                            event = StringDecoder.decode(new byte[]{}, "");;
                            break;
                        case 5:
                            event = StringDecoder.decode(new byte[]{}, "");;
                            break;
                        case 6:
                            event = StringDecoder.decode(new byte[]{}, "");;
                            break;
                    }
                    analytics.c(event, null);

                }
            }
            AppUtils.setBooleanPref(AppUtils.getContext(), milestoneSentKey, true);
        }
    }

    /**
     * Sends an event based on the daily launch count and the days since the first run.
     * Sends specific events for the daily launch counts 3, 5, 10 or 15.
     *
     * @param newLaunchCount The current number of launches of the day
     */
    private void sendLevelEvent(int newLaunchCount) {
        if (analytics == null) return;
        if (levelLaunchCounts == null) return;
        if (!levelLaunchCounts.contains(newLaunchCount)) return;

        long daysSinceStart = daysSinceFirstRun();
        if (daysSinceStart == 0) {
            if (newLaunchCount == 3) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (newLaunchCount == 5) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (newLaunchCount == 10) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (newLaunchCount == 15) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }
        } else if (daysSinceStart == 2) {
            if (newLaunchCount == 3) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (newLaunchCount == 5) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            } else if (newLaunchCount == 10) {
                analytics.c(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    /**
     * Prepares the milestone tracking system by setting up necessary configurations.
     * This includes initializing milestones and ensuring that first-run tracking is set up.
     */
    private void prepare() {
        long firstRun = AppUtils.getLongPref(AppUtils.getContext(), firstRunTimeKey, 0);
        if (firstRun == 0) {
            AppUtils.setLongPref(AppUtils.getContext(), firstRunTimeKey, System.currentTimeMillis());
        }

        if (levelLaunchCounts == null) {
            levelLaunchCounts = new HashSet<>();
            levelLaunchCounts.add(3);
            levelLaunchCounts.add(5);
            levelLaunchCounts.add(10);
            levelLaunchCounts.add(15);
        }

        init();
    }

    /**
     * Returns the number of days since the user's first app run.
     *
     * @return number of days since first run
     */
    private long daysSinceFirstRun() {
        long firstRun = AppUtils.getLongPref(AppUtils.getContext(), firstRunTimeKey, 0);

        long now = System.currentTimeMillis();
        if (firstRun == 0) {
            return 0;
        }
        return (now - firstRun) / (60 * 1000 * 60 * 24);
    }

    public void onSession() {
        sendMilestoneEvent(false);
    }

    /**
     * Called when the app is launched.
     * Counts daily and total launches and sends the matching analytics events.
     */
    public void onLaunch() {

        try {

            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

            prepare();

            boolean isNewDay = updateDailyLaunch();
            if (isNewDay) {
                AppUtils.setIntPref(AppUtils.getContext(), launchCountKey, 0);
            }
            int newLaunchCount = AppUtils.getIntPref(AppUtils.getContext(), launchCountKey, 0) + 1;
            AppUtils.setIntPref(AppUtils.getContext(), launchCountKey, newLaunchCount);

            int newTotalLaunchCount = AppUtils.getIntPref(AppUtils.getContext(), totalLaunchKey, 0) + 1;
            AppUtils.setIntPref(AppUtils.getContext(), totalLaunchKey, newTotalLaunchCount);

            if (newLaunchCount >= 5) {
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }
            if (newLaunchCount >= 8) {
                AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
            }


            try {
                if (newTotalLaunchCount >= 8) {
                    if (AppUtils.getEventsLogger() != null) {
                        float storedValue = AppUtils.getFloatPref(AppUtils.getContext(), StringDecoder.decode(new byte[]{}, ""), 0.0f);
                        Bundle params = new Bundle();
                        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        params.putFloat(StringDecoder.decode(new byte[]{}, ""), storedValue * (float) 7.85);

                        params.putString(StringDecoder.decode(new byte[]{}, ""), Analytics.getSavedId());
                        params.putString(StringDecoder.decode(new byte[]{}, ""), Analytics.getUid());

                        params.putLong(StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                        AppUtils.getEventsLogger().c(StringDecoder.decode(new byte[]{}, ""), params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            sendLevelEvent(newLaunchCount);  // Send events for specific daily launch counts (3, 5, 10, 15)
            sendMilestoneEvent(true);         // Send milestone event (based on days and launches)

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Initializes the Firebase analytics instance if not already initialized.
     */
    public void init() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AppUtils.getContext());
        }
    }
}
