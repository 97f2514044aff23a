/*
 * Checks the app's start as Robolectric runs it from the manifest: the Application is a WebViewApp
 * held by AppContextHolder with the SDK initialized, and the launcher intent names GameActivity.
 * The test then drives GameActivity through setup, the bridge's ready call and pause. After each
 * step it asserts what AdsSession, AppContextHolder and the ConfigLoader bus hold. The bus
 * listeners keep only the message type, so the test compares the order in which types 6 and 7
 * arrive.
 */
package app.game;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.SdkInitializer;
import com.unity3d.sdk.core.WebViewApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdsSession;
import ads.JsBridge;
import messaging.ConfigLoader;

/**
 * The app's start, as Android starts it from the manifest. With the app's log on the console:
 * mvn -B test -Dtest=app.game.AppStartTest -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromTheManifestAndEachLifecycleStepReachesTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WebViewApp);
        assertSame(app, AppContextHolder.getContext());
        assertTrue(SdkInitializer.isInitialized());
        // The launch intent is resolved through the package manager, so this fails if the
        // manifest's launcher entry names another activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());

        List<Integer> bus = new ArrayList<>();
        // Both listeners are registered before setup so that anything the lifecycle posts to the
        // bus is caught.
        ConfigLoader.getInstance().register((type, payload) -> bus.add(type), 6);
        ConfigLoader.getInstance().register((type, payload) -> bus.add(type), 7);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, launch).setup();
        assertSame(game.get(), AdsSession.getInstance().getActivity());
        assertSame(game.get(), AppContextHolder.getCurrentActivity());
        assertTrue(AppContextHolder.inForeground);
        // Setup delivers type 6 only; type 7 has not arrived yet.
        assertEquals(Arrays.asList(6), bus);

        // the game's JS reports itself ready: the session hands it its state
        JsBridge.init();
        // Runs the main looper's posted work so the bridge's calls to the script are in the log
        // before it is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream()
                .anyMatch(log -> log.msg.equals("AdListener.clearCache();")));

        // Pause alone clears inForeground and delivers type 7 after type 6.
        game.pause();
        assertFalse(AppContextHolder.inForeground);
        assertEquals(Arrays.asList(6, 7), bus);
        game.stop().destroy();
    }
}
