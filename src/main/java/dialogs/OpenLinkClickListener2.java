/*
 * Positive-button handler that keeps the activity and both targets captured when the dialog was
 * built, and on click hands them to DialogManager.openTarget, which picks a store page, the url or
 * the app's own page.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

class OpenLinkClickListener2 implements DialogInterface.OnClickListener {
    final DialogManager dialogManager;
    final Activity activity;
    final String marketPackage;
    final String url;

    OpenLinkClickListener2(DialogManager dialogManager, Activity activity, String marketPackage, String url) {
        this.dialogManager = dialogManager;
        this.activity = activity;
        this.marketPackage = marketPackage;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogManager.openTarget(activity, marketPackage, url);
    }
}
