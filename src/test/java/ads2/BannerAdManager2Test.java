package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.applovin.mediation.MaxError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads.JsBridge;
import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManager2Test {

    /**
     * The banner is shown in a PopupWindow, so the latest popup of the application is the
     * banner's.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The popup's y offset, read from the window layout params of its root view.
     */
    private static int top(PopupWindow popup) {
        return ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).y;
    }

    // The banner attached at the game's start shows at the bottom on the game's call, hides on the game's
    // call, and shows again, at the top when the screen is upside down, telling the game it is displayed.
    @Test
    public void gameShowsHidesAndShowsAgainTheMaxBanner() {
        Activity activity = MaxStart.start().get();
        // Marks the game's JS ready so the calls to the game are sent out.
        JsBridge.init();
        MaxStart.idle();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();

        // Clears the log so only displays from here on are counted.
        ShadowLog.clear();
        JsBridge.postEIndex(Surface.ROTATION_0);
        MaxStart.idle();
        PopupWindow shown = popup();
        assertTrue(shown.isShowing());
        // The banner's height is width / 6.4, cut to an int: 1080 px wide gives 168 px, so its top
        // is heightPixels - 168.
        assertEquals(screen.heightPixels - (int) (screen.widthPixels / 6.4F), top(shown));

        // The game's hide call.
        JsBridge.postTEvent();
        MaxStart.idle();
        assertFalse(shown.isShowing());

        // With the screen upside down the banner goes to the top, y = 0.
        JsBridge.postEIndex(Surface.ROTATION_180);
        MaxStart.idle();
        assertTrue(popup().isShowing());
        assertEquals(0, top(popup()));
        // Across both shows, the game is told only once that the banner is displayed.
        assertEquals(1, MaxStart.logs("CocosJavascriptJavaBridge", "AdListener.onAdDisplayed(\"banner\""));
    }

    // A failed banner load is told to the game, and the next show call resets the banner instead of showing it; the
    // call after shows it again.
    @Test
    public void loadFailureIsToldToTheGameAndTheNextShowResetsTheBanner() {
        MaxStart.start();
        JsBridge.init();
        MaxStart.idle();

        ShadowLog.clear();
        // The failure is driven directly through a new listener on the manager's instance.
        new BannerAdEventListener(BannerAdManager2.getInstance()).onAdLoadFailed("banner-unit", new MaxError(204, "no fill"));
        MaxStart.idle();
        assertEquals(1, MaxStart.logs("CocosJavascriptJavaBridge", "AdListener.onAdLoadFailed(\"banner\""));

        // The first show after a failure resets the banner and displays nothing.
        JsBridge.postEIndex(Surface.ROTATION_0);
        MaxStart.idle();
        assertEquals(0, MaxStart.logs("CocosJavascriptJavaBridge", "AdListener.onAdDisplayed(\"banner\""));
        // The next show call displays it again.
        JsBridge.postEIndex(Surface.ROTATION_0);
        MaxStart.idle();
        assertEquals(1, MaxStart.logs("CocosJavascriptJavaBridge", "AdListener.onAdDisplayed(\"banner\""));
    }

    // The game activity is created again while the app lives on: the banner shows in a popup of the new activity.
    @Test
    public void bannerShowsInAGameActivityCreatedAgain() {
        ActivityController<GameActivity> first = MaxStart.start();
        JsBridge.init();
        JsBridge.postEIndex(Surface.ROTATION_0);
        MaxStart.idle();
        // The first activity is destroyed, so the next show has to use a window of the new one.
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(GameActivity.class).setup().get();
        JsBridge.postEIndex(Surface.ROTATION_0);
        MaxStart.idle();
        assertTrue(popup().isShowing());
        // The popup's root view carries the context of the activity whose window holds it.
        assertSame(second, popup().getContentView().getRootView().getContext());
    }

    // A new banner unit id loads a new banner, which the next show puts in place of the old one.
    @Test
    public void newUnitIdLoadsANewBanner() {
        MaxStart.start();
        JsBridge.init();
        JsBridge.postEIndex(Surface.ROTATION_0);
        MaxStart.idle();
        // Kept to check that the banner of the new unit id is a different view.
        Object old = popup().getContentView();

        ShadowLog.clear();
        // A new unit id starts a new load, told to the game as onAdLoaded.
        BannerAdManager2.getInstance().configure("banner-unit-2");
        MaxStart.idle();
        assertEquals(1, MaxStart.logs("CocosJavascriptJavaBridge", "AdListener.onAdLoaded(\"banner\""));
        JsBridge.postEIndex(Surface.ROTATION_0);
        MaxStart.idle();
        assertTrue(popup().isShowing());
        assertNotSame(old, popup().getContentView());
    }

    // The game's activity has finished before any banner showed, then the banner is shown on another activity, and
    // on a third one on top of it: each time it shows in the window of the activity it is shown on.
    @Test
    public void bannerShowsOnTheActivityItIsShownOn() {
        ActivityController<GameActivity> game = MaxStart.start();
        JsBridge.init();
        MaxStart.idle();
        // Finished before any banner showed, so the game's window is not there for the show.
        game.get().finish();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Shown directly on a plain activity, not through the game's call.
        ads.AdManager.showMediationBanner(second, Surface.ROTATION_0);
        MaxStart.idle();
        assertSame(second, popup().getContentView().getRootView().getContext());

        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        ads.AdManager.showMediationBanner(third, Surface.ROTATION_0);
        MaxStart.idle();
        assertTrue(popup().isShowing());
        // Shown again on a third activity, the popup moves to that activity's window.
        assertSame(third, popup().getContentView().getRootView().getContext());
    }
}
