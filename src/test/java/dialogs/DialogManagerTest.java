/*
 * Checks Tracker's notice dialog. showDialog shows nothing while AdsSession.gameReady is false and
 * shows an AlertDialog with the message once JsBridge.init has run. Its positive button starts an
 * activity for the link. A further showDialog call after a notice was cancelled shows no new
 * dialog, even with another message and no link.
 */
package dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import ads.AdsSession;
import ads.JsBridge;
import app.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void noticeWaitsForTheGameOpensItsLinkAndIsNotShownAgainOnceCancelled() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AdsSession.getInstance().gameReady = false; // the app's start state: the game's JS has not reported ready
        Tracker.getInstance().showDialog("New levels", false, "", "https://example.com/update");
        // No dialog was created at all, not just one left hidden.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // After this, the same showDialog call does show a dialog.
        JsBridge.init();
        Tracker.getInstance().showDialog("New levels", false, "", "https://example.com/update");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("New levels", shadowOf(notice).getMessage());
        // the button's label is a hidden string (blank here): the test presses the button itself
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The started intent carries the notice's link as its data URI.
        assertEquals(Uri.parse("https://example.com/update"), shadowOf(activity).getNextStartedActivity().getData());

        Tracker.getInstance().showDialog("New levels", false, "", "https://example.com/update");
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // After the button was pressed, each call builds a new dialog.
        assertNotSame(notice, again);
        again.cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
        Tracker.getInstance().showDialog("Later", false, "", "");
        // The latest dialog is still the cancelled one, so the "Later" call created none.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }
}
