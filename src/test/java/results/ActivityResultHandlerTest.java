/*
 * Follows the game's permission calls on AdsApiFacade to Android and back. The activity's request
 * is read from Robolectric's ShadowActivity, and the answer is fed in through
 * onRequestPermissionsResult or receiveResult. What reached the game is found as the exact script
 * text logged under the CocosJavascriptJavaBridge tag. Each test gets a fresh GameActivity and
 * JsBridge.init() in startGame.
 */
package results;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import ads.JsBridge;
import app.game.GameActivity;

import com.unity3d.sdk.scar.v1920.AdsApiFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultHandlerTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private GameActivity activity;

    /**
     * True only if some log line under that tag equals the script exactly, so spacing and quoting
     * in the expected text matter.
     */
    private static boolean gameGot(String script) {
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream().anyMatch(log -> log.msg.equals(script));
    }

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        JsBridge.init();
        // Advances the main looper's clock 10 ms and runs what is due, so tasks posted during
        // start and init have run before the test body.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    @Test
    public void permissionRequestAndItsAnswerReachTheGame() {
        // 7 is the request code; it must come back unchanged both in the recorded request and in
        // the script sent to the game.
        AdsApiFacade.rPermission(CAMERA, 7);
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);

        // The grant is recorded on the application too, because hPermission reads the granted
        // state, which the result callback alone does not change under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        activity.onRequestPermissionsResult(7, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // Grant results reach the game as booleans: [true] here for PERMISSION_GRANTED.
        assertTrue(gameGot("AdListener.onRequestPermissionsResult(7,[\"android.permission.CAMERA\"],[true]);"));
        assertTrue(AdsApiFacade.hPermission(CAMERA));
    }

    @Test
    public void onceRefusedForGoodTheAppSettingsOpenAndTheirResultReachesTheGame() {
        AdsApiFacade.rPermission(CAMERA, 8);
        ShadowLooper.idleMainLooper();
        // The denial is fed in without any grant. Asking again for the same permission then opens
        // the app's details settings rather than another request.
        activity.onRequestPermissionsResult(8, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AdsApiFacade.rPermission(CAMERA, 8);
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Cancelling the settings screen reaches the game as onActivityResult with the same
        // request code 8 and 0, the value of RESULT_CANCELED.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(gameGot("AdListener.onActivityResult(8,0);"));
    }
}
