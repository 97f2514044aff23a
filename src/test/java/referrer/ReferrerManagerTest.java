/*
 * Each test starts GameActivity, drains the main looper, then hooks a callback that appends every
 * referrer ReferrerManager hands on to received. The first test starts tracking again and expects
 * exactly one referrer. The second calls a ReferrerStateListener's disconnect callback directly,
 * choosing each case by setting the static referrerHandled flag and retryCount first. Both fields
 * are restored in finally because they are static and would otherwise carry into later tests.
 */
package referrer;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.game.GameActivity;
import dialogs.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The install referrer is read and handed on, and the reconnect rules of the referrer connection.
@RunWith(RobolectricTestRunner.class)
public class ReferrerManagerTest {
    private static final String REFERRER = "utm_source=google-play&utm_medium=organic";  // the stand-in's answer

    private final List<String> received = new ArrayList<>();

    private void startGame() {
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is set only after the start has run, so a referrer handed on during setup
        // is not in received. JUnit builds a new instance for each test, so received starts empty
        // every time.
        ReferrerManager.getInstance().setCallback(received::add);
    }

    @Test
    public void theInstallReferrerIsReadAndHandedOn() {
        startGame();
        try {
            // The start's own call (SdkInitializer runs it once per process, so the test makes it again).
            Tracker.getInstance().initTracking(RuntimeEnvironment.getApplication());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList(REFERRER), received);
            assertTrue(ReferrerManager.referrerHandled);
        } finally {
            // Cleared so the singleton no longer appends into this finished test's list.
            ReferrerManager.getInstance().setCallback(null);
        }
    }

    @Test
    public void aLostConnectionReconnectsAtOnceThenLaterThenGivesUp() {
        startGame();
        // Saved here so the finally block can put them back.
        boolean handled = ReferrerManager.referrerHandled;
        int retries = ReferrerManager.retryCount;
        Context context = RuntimeEnvironment.getApplication();
        ReferrerStateListener listener = new ReferrerStateListener(ReferrerManager.getInstance(), context);
        try {
            // Reset before each case so every case starts as if no referrer had been handled yet.
            ReferrerManager.referrerHandled = false;
            ReferrerManager.retryCount = 0;
            // With no retries counted, the reconnect is immediate: idling the looper without
            // moving the clock is enough for one referrer to arrive.
            listener.onInstallReferrerServiceDisconnected();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, received.size());

            ReferrerManager.referrerHandled = false;
            // At a retry count of 100 the reconnect is delayed. Nothing arrives on a plain idle,
            // and the second referrer arrives only after the clock moves three minutes.
            ReferrerManager.retryCount = 100;
            listener.onInstallReferrerServiceDisconnected();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, received.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
            assertEquals(2, received.size());

            ReferrerManager.referrerHandled = false;
            // At 119 retries nothing arrives even ten minutes later, so the count stays at 2.
            ReferrerManager.retryCount = 119;
            listener.onInstallReferrerServiceDisconnected();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            assertEquals(2, received.size());
        } finally {
            ReferrerManager.referrerHandled = handled;
            ReferrerManager.retryCount = retries;
            ReferrerManager.getInstance().setCallback(null);
        }
    }
}
