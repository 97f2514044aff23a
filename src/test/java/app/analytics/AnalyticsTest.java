package app.analytics;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.JsBridge;
import app.ad.model.SdkAuthResult;
import app.config.SessionManager;
import app.game.GameActivity;
import codec.JsonCodec;
import json.IntValueParam;
import json.NameJsonObjectParam;
import json.NameMapParam;
import json.TypeValueParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The analytics jobs (the tracker at the start, the game's events under the v1 identity, the v2 identity from
// the SDK login), and the rule that disabled uploads hold the game's events back.
// No upload reaches the stand-in server: both uploaders stop first at DeviceInfo.isNetworkConnected, whose
// system-service name is a hidden string, so the tests look at the v1 uploader's queue and the stored identity.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static Activity startGame() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Idling after setup lets the start's posted analytics work queue its events.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField does not search superclasses, so the declaring class is passed. Owner
        // is null for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    // The events waiting in the v1 uploader behind the tracker, from the given index on.
    @SuppressWarnings("unchecked")
    private static List<EventItem> queuedFrom(int from) throws Exception {
        // Path: Analytics.tracker, then OnlineTracker.uploader, then EventUploader.pendingEvents.
        Object uploader = field(OnlineTracker.class, Analytics.tracker, "uploader");
        List<EventItem> pending = (List<EventItem>) field(EventUploader.class, uploader, "pendingEvents");
        // subList is only a view, so the copy is made while the list's monitor is held.
        synchronized (pending) {
            return new ArrayList<>(pending.subList(from, pending.size()));
        }
    }

    private static String json(EventItem item) {
        return item.getData().toJson().toString();
    }

    @Test
    public void startMakesTheV1TrackerStartsTheSessionAndQueuesTheLaunchEvents() throws Exception {
        assertTrue(Analytics.tracker instanceof OnlineTracker);
        // The tracker is static and may hold earlier events, so only events past this index count
        // as this start's.
        int before = queuedFrom(0).size();
        startGame();
        // A static field, so it is read with a null owner.
        assertEquals(Boolean.TRUE, field(session.SdkCore.class, null, "started"));
        int timedEvents = 0;  // Tracker.init's two network-state events, among the others of the start
        for (EventItem item : queuedFrom(before)) {
            timedEvents += item.getData() instanceof NameJsonObjectParam ? 1 : 0;
        }
        assertTrue(timedEvents >= 2);
    }

    @Test
    public void gameCallsAreQueuedForTheV1UploaderUnderTheGivenIdentity() throws Exception {
        startGame();
        UploadStandIn server = UploadStandIn.start();
        try {
            // The trailing slash is part of the address handed over.
            JsBridge.postIdentity("player-7", server.url() + "/");
            // Idled so the posted identity update has run before the uid is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("player-7", UserInfo.getUid());

            int before = queuedFrom(0).size();
            JsBridge.sendJsonEvent("level", new JSONObject().put("stage", 3), false);
            JsBridge.sendMapEvent("shop", Collections.<String, Object>singletonMap("coins", 50), false);
            JsBridge.reportEvent("win", false);
            JsBridge.sendEvent("mode", "hard", false);
            JsBridge.storeValue("save", "{\"slot\":2}", false);
            // Each of the five calls queues exactly one event, in call order; the indexes below
            // rely on that.
            List<EventItem> queued = queuedFrom(before);
            assertEquals(5, queued.size());
            assertTrue(json(queued.get(0)).contains("\"stage\":3"));
            assertTrue(queued.get(1).getData() instanceof NameMapParam);
            assertTrue(json(queued.get(1)).contains("\"coins\":50"));
            assertTrue(queued.get(2).getData() instanceof IntValueParam);
            assertTrue(json(queued.get(3)).contains("hard"));
            assertTrue(json(queued.get(4)).contains("\"slot\":2"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void sdkAuthGivesTheUploaderItsV2Identity() throws Exception {
        startGame();
        UploadStandIn server = UploadStandIn.start();
        // The current address and session are saved so finally can restore them for later tests.
        String serverUrl = JsonCodec.getServerUrl();
        SdkAuthResult.SdkAuthData session = SessionManager.getInstance().getSession();
        try {
            // The server address is a hidden setting: set through the codec's own setter (setSession is the login reply's call).
            JsonCodec.configure(server.url() + "/", false);
            SdkAuthResult.SdkAuthData auth = new SdkAuthResult.SdkAuthData();
            auth.uid = 42;
            auth.token = "token-42";
            SessionManager.getInstance().setSession(auth);
            // The token reaches the stored identity only after the posted work has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("token-42", UserInfo.getUidToken());
        } finally {
            JsonCodec.configure(serverUrl, false);
            SessionManager.getInstance().setSession(session);
            server.stop();
        }
    }

    @Test
    public void disabledUploadsHoldTheEventsUntilEnabledAgain() throws Exception {
        startGame();
        int before = queuedFrom(0).size();
        Analytics.setEnabled(false);
        try {
            JsBridge.sendEvent("mode", "easy", false);
            JsBridge.reportEvent("lose", false);
            // While uploads are disabled, nothing joins the uploader's queue.
            assertEquals(0, queuedFrom(before).size());
        } finally {
            Analytics.setEnabled(true);
        }
        // Re-enabling releases both held events in the order they were sent: the sendEvent's
        // first, then the reportEvent's.
        List<EventItem> released = queuedFrom(before);
        assertEquals(2, released.size());
        assertTrue(released.get(0).getData() instanceof TypeValueParam);
        assertTrue(released.get(1).getData() instanceof IntValueParam);
    }
}
