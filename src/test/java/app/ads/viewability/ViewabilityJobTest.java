/*
 * Drives an ad measurement session on a view inside the running game activity and checks its state
 * publisher and the shared TreeWalker. A volume change goes through the settings observer, and the
 * activity is then stopped and restarted while rankProcess sets how Android ranks the process.
 * Walking runs while the session is open in the foreground, stops in the background, and ends with
 * finish().
 */
package app.ads.viewability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.pubnativenet.adsession.a_2;
import com.iab.omid.library.pubnativenet.publisher.AdSessionStatePublisher;
import com.iab.omid.library.pubnativenet.walking.TreeWalker;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewabilityJobTest {

    // How Android ranks this process: what the foreground tracker reads when an activity stops.
    private static void rankProcess(Application app, int importance) {
        // Only this process is listed, matched by package name and pid, so anything that reads the
        // running processes finds exactly this ranking.
        ActivityManager.RunningAppProcessInfo info =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    // An ad SDK's measurement session on a shown ad view is told the device volume and when the game goes
    // to the background and back; the tracking stops with the last session.
    @Test
    public void adSessionFollowsVolumeAndForeground() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Application app = game.get().getApplication();
        View adView = new View(game.get());
        game.get().addContentView(adView, new ViewGroup.LayoutParams(100, 100));

        a_2 session = new a_2(adView);
        session.start();
        AdSessionStatePublisher state = session.getAdSessionStatePublisher();
        assertTrue(TreeWalker.getInstance().isWalking());

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // The volume set above is announced on the system-settings URI, and idling the main looper
        // delivers that change before the check. The expected 0.2 is level 3 over the 15 the
        // assertion takes as the music maximum.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3f / 15f, state.getDeviceVolume(), 1e-6);

        // The ranking must be set before stop(), since it is read when the activity stops. Ranked
        // cached, the app counts as in the background.
        rankProcess(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        game.pause().stop();
        assertFalse(state.isInForeground());
        assertFalse(TreeWalker.getInstance().isWalking());

        rankProcess(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        game.start().resume();
        assertTrue(state.isInForeground());
        assertTrue(TreeWalker.getInstance().isWalking());

        session.finish();
        assertFalse(TreeWalker.getInstance().isWalking());
    }
}
