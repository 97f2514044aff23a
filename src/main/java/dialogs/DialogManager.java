/*
 * Shows at most one modal alert at a time on the activity held by AdsSession, with a positive
 * button that opens a store page or a link and a neutral button that may end the process.
 * showDialog passes a chain of guards before building anything: the game-ready flag, the cancelled
 * latch, a live activity, and no dialog already on screen. The listener objects it wires in call
 * back into openTarget or set the package-private cancelled field, so once a non-closing dialog is
 * cancelled, every later showDialog call returns early for the life of this singleton.
 */
package dialogs;

import ads.AdsSession;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import app.helper.AppInfo;
import app.ads.AppUtils;

import codec.StringDecoder;

public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private Dialog dialog = null;
    private AppCompatDialog compatDialog = null;
    /**
     * Set to true by the cancel listeners when closeApp was false; nothing here resets it, so it
     * suppresses all later dialogs.
     */
    boolean cancelled = false;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    private  DialogManager() {
    }

    /**
     * Picks a destination by priority: a non-empty marketPackage opens its store page, otherwise a
     * non-empty url is opened through an Intent, otherwise the store page for the app's own id.
     * Any exception, such as no activity able to handle the Intent, is printed and swallowed so
     * the click cannot crash the app.
     */
    final void openTarget(Activity activity, String marketPackage, String url) {
        try {
            if (!TextUtils.isEmpty(marketPackage)) {
                AppUtils.openStoreOrAppPage(activity, marketPackage, Tracker.getInstance().getSessionToken());
            } else if (!TextUtils.isEmpty(url)) {
                activity.startActivity(new Intent(StringDecoder.decode(new byte[] {},""), Uri.parse(url)));
            } else {
                AppUtils.openStoreOrAppPage(activity, AppInfo.getAppId(com.unity3d.sdk.core.AppContextHolder.getContext()), Tracker.getInstance().getSessionToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(String message, boolean closeApp, String marketPackage, String url) {

        // Calls made before the game is ready are dropped, not queued, so the message is lost.
        if (!AdsSession.getInstance().gameReady) {
            return;
        }

        if (cancelled) {
            return;
        }

        // A null or empty message is replaced by the string StringDecoder.decode returns here.
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode(new byte[] {},"");
        }

        Activity activity = AdsSession.getInstance().getActivity();

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (activity instanceof Activity) {
            // A dialog of either kind still on screen blocks a new one; a dismissed dialog leaves
            // its field set but isShowing false, so a new dialog replaces it.
            if (dialog != null && dialog.isShowing()) {
                return;
            } else if (compatDialog != null && compatDialog.isShowing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);

            builder.setPositiveButton(StringDecoder.decode(new byte[] {},""), new OpenLinkClickListener2(this, activity, marketPackage, url));
            builder.setNeutralButton(StringDecoder.decode(new byte[] {},""), new ExitNeutralClickListener(this, closeApp));
            builder.setOnCancelListener(new ExitCancelListener2(this, closeApp));

            // The built dialog is kept so the isShowing check above sees it on the next call.
            dialog = builder.create();

            dialog.show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(message);

            builder.setPositiveButton(StringDecoder.decode(new byte[] {},""), new OpenLinkClickListener(this, activity, marketPackage, url));
            builder.setNeutralButton(StringDecoder.decode(new byte[] {},""), new ExitNeutralClickListener2(this, closeApp));
            builder.setOnCancelListener(new ExitCancelListener(this, closeApp));

            compatDialog = builder.create();

            compatDialog.show();
        }
    }
}
