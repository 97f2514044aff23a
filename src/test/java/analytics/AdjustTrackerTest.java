package analytics;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.mediation.AnalyticsTracker;
import ads.JsBridge;
import app.ads.AppUtils;
import app.game.GameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Adjust starts, its attribution reaches the game, and game events mapped to Adjust tokens are tracked.
@RunWith(RobolectricTestRunner.class)
public class AdjustTrackerTest {

    private static void startGame() {
        // Idling after setup lets the start's posted work run, Adjust's start and attribution
        // among it.
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // What the Adjust stand-in received, one "event <token> revenue <amount> <currency> order <id>" line each.
    private static List<String> adjustEvents() {
        List<String> events = new ArrayList<>();
        // Only "event " lines under the Adjust tag count. Robolectric clears ShadowLog between
        // tests, so each test sees only its own lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            if (item.msg.startsWith("event ")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    @Test
    public void attributionReachesTheGameAndMappedGameEventsReachAdjust() {
        startGame();
        // Adjust answered its attribution once started; the game reads it as JSON.
        assertTrue(JsBridge.getAttribution().startsWith("{"));
        // The event-token map comes from the server config under a hidden key: set through its own setter.
        AdjustTracker.setEventTokens(Collections.singletonMap("level_up", "tok-level"));
        try {
            JsBridge.reportEvent("level_up", false);
            // reportEvent carries no revenue, currency or order, so all three log as null.
            assertEquals(Collections.singletonList("event tok-level revenue null null order null"), adjustEvents());
        } finally {
            // Cleared in finally so the token map cannot leak into later tests when an assertion
            // fails.
            AdjustTracker.setEventTokens(null);
        }
    }

    // The ads start's day-two notice waits a day after the first run. Its event name and first-run key are blank hidden
    // strings: the name is mapped, and the key (shared with other settings) cleared through the code's own setter as on
    // a first run; the app is not started, as events of other blank names would share the mapping.
    @Test
    public void firstRunSendsNoDayTwoEvent() {
        AdjustTracker.setEventTokens(Collections.singletonMap("", "tok-day-two"));
        // A zero first-run time puts the check in the state of a first run.
        AppUtils.setLongPref(RuntimeEnvironment.getApplication(), "", 0L);
        try {
            // Called directly rather than through the app start, so no other event can reach the
            // blank-name mapping.
            AnalyticsTracker.getInstance().checkDayEvents();
            assertEquals(Collections.emptyList(), adjustEvents());
        } finally {
            AdjustTracker.setEventTokens(null);
        }
    }

    @Test
    public void onlyMappedEventsAreTrackedWithRevenueAndOrderWhenGiven() {
        startGame();
        AdjustTracker.setEventTokens(Collections.singletonMap("buy", "tok-buy"));
        try {
            // An unmapped name returns false and logs nothing.
            assertFalse(AdjustTracker.trackMappedEventDebug("unmapped", 1.0, "USD", "order-1"));
            assertTrue(AdjustTracker.trackMappedEventDebug("buy", 0.99, "USD", "order-2"));
            // With an empty order id the event is still tracked, but its line carries no revenue,
            // currency or order.
            assertTrue(AdjustTracker.trackEventWithOrder("buy", 0.5, ""));
            assertEquals(Arrays.asList("event tok-buy revenue 0.99 USD order order-2",
                    "event tok-buy revenue null null order null"), adjustEvents());
        } finally {
            AdjustTracker.setEventTokens(null);
        }
    }
}
