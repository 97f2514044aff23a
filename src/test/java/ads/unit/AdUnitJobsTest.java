package ads.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ads.JsBridge;
import app.ad.model.SdkAuthResult;
import app.config.RemoteConfigManager;
import app.game.GameActivity;
import com.unity3d.sdk.core.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class AdUnitJobsTest {

    private static GameActivity startGame() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        JsBridge.init(); // the game's JS is ready: the cover over the game goes after 10 ms
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        return game;
    }

    // The login reply's ad config, as the server pushes it. Every key of the unit list is a hidden string, blank at
    // run time, so the unit is given under the blank key (its id, title, type... all read the one value).
    private static void pushUnitConfig(String unit) {
        String login = "{\"data\":{\"sdkInfo\":{\"version\":\"1\",\"options\":{\"\":{\"\":[{\"\":\"" + unit + "\"}]}}}}}";
        // Parsed with the SDK's own Gson so the reply maps onto SdkAuthResult, then handed over as
        // if the login had loaded it.
        RemoteConfigManager.getInstance().onConfigLoaded(SdkInitializer.getGson().fromJson(login, SdkAuthResult.class));
    }

    // A unit of the config is shown at the game's call over the game, then destroyed.
    @Test
    public void configuredUnitIsLaidOverTheGameThenDestroyed() {
        GameActivity game = startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Counted before the config, so the overlay shows up as exactly one added view.
        int before = content.getChildCount();
        pushUnitConfig("unit-job");

        JsBridge.postPTwo("unit-job", 200, 200, 40, 80);
        // The overlay is laid over the game; the icon then stops at its title's ellipsis, a hidden string:
        // TextUtils.TruncateAt.valueOf("") (NativeAdView:58).
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, ShadowLooper::idleMainLooper);
        assertTrue(stop.getMessage(), stop.getMessage().contains("TruncateAt"));
        // The overlay was added before the icon step threw, so it stays attached.
        assertEquals(before + 1, content.getChildCount());

        // The game's destroy call for the unit removes the overlay, bringing the count back to
        // where it started.
        JsBridge.postGEvent("unit-job");
        ShadowLooper.idleMainLooper();
        assertEquals(before, content.getChildCount());
    }

    // The H5 page that AdManager.createContainer builds for a unit of the H5 type (a hidden string).
    @Test
    public void h5PageStopsAtItsTitleBarColour() {
        GameActivity game = startGame();
        // Only the id is set; the constructor fails before any other field of the unit is read.
        AdUnit unit = new AdUnit();
        unit.id = "h5-job";
        // Its first step is the title bar's colour, a hidden string: Color.parseColor("") (H5AdView:57).
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AdContainer(game, unit));
    }
}
