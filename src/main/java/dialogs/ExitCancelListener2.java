/*
 * Handles a cancel of the alert, such as a back press: with exitApp set it ends the whole process
 * with status 0, otherwise it latches the manager's cancelled flag so no further dialogs appear.
 */
package dialogs;

import android.content.DialogInterface;

class ExitCancelListener2 implements DialogInterface.OnCancelListener {
    final DialogManager dialogManager;
    final boolean exitApp;

    ExitCancelListener2(DialogManager dialogManager, boolean exitApp) {
        this.dialogManager = dialogManager;
        this.exitApp = exitApp;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (exitApp) {
            System.exit(0);
        } else {
            dialogManager.cancelled = true;
        }
    }
}
