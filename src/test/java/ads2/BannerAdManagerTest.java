package ads2;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Surface;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.game.GameActivity;
import network.BannerNetworkAd;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The banner is showing, and its popup belongs to this activity's window.
     */
    private static void assertShownOn(Activity activity) {
        assertTrue(popup().isShowing());
        assertSame(activity, popup().getContentView().getRootView().getContext());
    }

    // The second MAX unit's banner, attached at the game's start: a refresh loads a new banner; shown after the
    // game's activity has finished, then on an activity on top, the new banner shows in the window of the activity it
    // is shown on.
    @Test
    public void refreshLoadsANewBannerThatShowsOnItsActivity() {
        ActivityController<GameActivity> game = MaxStart.start();
        // A banner of the second MAX unit, loaded on the game activity before that activity
        // finishes.
        BannerNetworkAd banner = new BannerNetworkAd(game.get(), "banner2-unit");
        banner.load(game.get(), Surface.ROTATION_0);
        MaxStart.idle();
        // The first banner's view, to check that the refresh replaced it.
        View old = popup().getContentView();
        // A refresh loads a new banner view.
        banner.refresh();
        MaxStart.idle();
        game.get().finish();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Loading on another activity shows the current banner in that activity's window.
        banner.load(second, Surface.ROTATION_0);
        MaxStart.idle();
        assertShownOn(second);
        assertNotSame(old, popup().getContentView());

        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        banner.load(third, Surface.ROTATION_0);
        MaxStart.idle();
        assertShownOn(third);
    }
}
