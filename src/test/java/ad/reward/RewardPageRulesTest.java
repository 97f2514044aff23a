/*
 * Drives the reward page's parts directly on a plain Activity under Robolectric, moving the main
 * looper's clock by hand. It covers the countdown close of mode 1, the progress bar and sound
 * toggle of mode 2, and the key listeners of the page and the H5 view. The page is built only as
 * far as configure gets before it throws. A counting RewardedAdCallback records the completed,
 * rewarded and closed calls.
 */
package ad.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.android.game.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.manager.RewardedAdCallback;

@RunWith(RobolectricTestRunner.class)
public class RewardPageRulesTest {

    /**
     * Keeps only counts, so the assertions check how many times each callback ran, not in what
     * order.
     */
    static class Calls implements RewardedAdCallback {
        int completed, rewarded, closed;
        public void onAdCompleted() { completed++; }
        public void onAdRewarded() { rewarded++; }
        public void onRewardedAdClosed() { closed++; }
    }

    // The page up to its stop in the header (a hidden text colour): what is built before it is what is tested.
    private static InteractView pageUpToTheStop(Activity activity, int mode, Calls calls) {
        InteractView page = new InteractView(activity);
        page.setInteractVideoListener(calls);
        // The check time is 3 s. assertThrows fails the test if configure ever completes.
        assertThrows(StringIndexOutOfBoundsException.class, () -> page.configure("", 3, mode, "about:blank"));
        return page;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Mode 1: closing before the countdown ends asks first (and the confirm closes); after it, the ad closes and the
    // close button is set back.
    @Test
    public void countdownCloseAsksBeforeTheRewardAndClosesAfterIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calls calls = new Calls();
        InteractView page = pageUpToTheStop(activity, 1, calls);
        // In mode 1, startTimer reports completion at once, before the clock moves.
        page.startTimer();
        assertEquals(1, calls.completed);

        CloseButtonListener close = new CloseButtonListener(page);
        close.onClick(page.closeView);
        // A tap before the countdown ends opens a confirm AlertDialog instead of closing, so
        // closed stays 0 until its positive button is pressed.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AlertDialog && ask.isShowing());
        assertEquals(0, calls.closed);
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An idle of 0 ms runs what the button posted without moving the clock.
        idle(0);
        assertEquals(1, calls.closed);

        // The 3 s check time is traced here: the clock has not moved before this point, so at 2900
        // ms there is no reward, and at 3100 ms there is.
        idle(2900);
        assertEquals(0, calls.rewarded);
        idle(200);
        assertEquals(1, calls.rewarded);
        // After the reward, the close image is shown and the progress view is hidden.
        assertEquals(View.VISIBLE, page.closeView.imageView.getVisibility());
        assertEquals(View.INVISIBLE, page.closeView.progressView.getVisibility());

        // A tap after the reward closes straight away, with no dialog, and resets the finish state
        // and the progress view.
        close.onClick(page.closeView);
        assertEquals(2, calls.closed);
        assertFalse(page.closeView.getFinishState());
        assertEquals(View.VISIBLE, page.closeView.progressView.getVisibility());
    }

    // Mode 2: the bottom bar rewards after the check time; the sound icon toggles between its two images.
    @Test
    public void progressBarRewardsAfterTheCheckTimeAndSoundIconToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calls calls = new Calls();
        VideoProgressView bar = new VideoProgressView(activity);
        bar.setInteractVideoListener(calls);
        bar.setCheckTime(2);
        bar.startTimer();
        idle(1000);
        assertEquals(0, calls.rewarded);
        // Progress counts milliseconds: after 1000 ms it reads 1000, within 60. The 2 s reward
        // then falls between 2000 and 2100 ms.
        assertEquals(1000, bar.mProgressBar.getProgress(), 60);
        idle(1100);
        assertEquals(1, calls.rewarded);
        assertTrue(bar.getFinishState());

        InteractView page = pageUpToTheStop(activity, 2, new Calls());
        // Constant states are compared because each getDrawable call can return a new Drawable
        // object, while the loaded images share a state.
        Drawable.ConstantState off = ContextCompat.getDrawable(activity, R.drawable.sound_off).getConstantState();
        ImageToggleListener toggle = new ImageToggleListener(page);
        // The first tap shows sound_off, and the second switches to another image.
        toggle.onClick(page.soundButton);
        assertSame(off, page.soundButton.getDrawable().getConstantState());
        toggle.onClick(page.soundButton);
        assertFalse(off.equals(page.soundButton.getDrawable().getConstantState()));
    }

    // The ad pages' back key closes them when their page has no history; a volume key leaves them open.
    @Test
    public void onlyTheBackKeyClosesTheAdPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calls calls = new Calls();
        InteractView page = new InteractView(activity);
        page.setInteractVideoListener(calls);
        // The web view is set by hand because configure is not called; a new WebView has no
        // history, so back closes the page.
        page.mWebView = new WebView(activity);
        View.OnKeyListener pageKeys = new WebKeyListener(page);
        final int[] h5Closed = {0};
        H5AdView h5 = new H5AdView(activity);
        h5.setH5Listener(new H5AdView.H5Listener() {
            public void notifyFinishedClose() { }
            public void notifyClose() { h5Closed[0]++; }
            public void onReward() { }
        });
        h5.webView = new WebView(activity);
        View.OnKeyListener h5Keys = new VideoPageKeyListener(h5);

        // Volume up goes first, so both counts stay 0 after it and reach 1 only after back; each
        // key is sent to both listeners.
        for (int key : new int[]{KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_BACK}) {
            pageKeys.onKey(page.mWebView, key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            h5Keys.onKey(h5.webView, key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            assertEquals(key == KeyEvent.KEYCODE_BACK ? 1 : 0, calls.closed);
            assertEquals(key == KeyEvent.KEYCODE_BACK ? 1 : 0, h5Closed[0]);
        }
    }
}
