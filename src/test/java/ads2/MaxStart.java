package ads2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ad.mediation.AdMediationManager;
import app.MediationInit;
import app.game.GameActivity;

/**
 * Test helper of the MAX tests: starts the app as Robolectric does from the manifest, and reads what the MAX ads
 * report to analytics.
 */
public final class MaxStart {

    private MaxStart() {
    }

    // Application (already created by Robolectric), then the launcher activity, whose start begins the ad SDKs.
    public static ActivityController<GameActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        // The settings map is blank (hidden default JSON and keys, SettingsManager), so AdManager.initialize stops
        // before these two: hand the MAX unit ids and the mediation adapters to their own entry points.
        MediationInit.setAdUnitIds(app, "rewarded-unit", "inter-unit", "banner-unit", "open-unit", null, null);
        MediationInit.setAdUnitIdsExtra(app, "rewarded2-unit", "inter2-unit", "banner2-unit", "open2-unit");
        AdMediationManager.getInstance().initializeAdapters(null);
        // The activity comes last: its start begins the ad SDKs, which need the unit ids and
        // adapters set above.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Runs the SDK start and the first loads that it posts to the main looper.
        idle();
        return game;
    }

    public static void idle() {
        // Runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs the tasks due by then; delayed retries
        // and posts need this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Log lines of the tag that contain the text.
    public static int logs(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Log items may have a null message; those are skipped.
            if (item.msg != null && item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    // MAX ad events that ads4.AdAnalytics reported to the analytics backend (labelled by the stand-in's network).
    public static int maxEvents() {
        // MAX events reach the analytics log labelled with the AppLovin network name.
        return logs("AnalyticsBackend", "label=AppLovin");
    }
}
