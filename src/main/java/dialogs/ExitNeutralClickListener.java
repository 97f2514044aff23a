/*
 * Neutral-button handler that ends the process with status 0 when exitApp is set; otherwise it
 * does nothing, the dialog just closes and the cancelled flag stays untouched.
 */
package dialogs;

import android.content.DialogInterface;

class ExitNeutralClickListener implements DialogInterface.OnClickListener {
    final DialogManager dialogManager;
    final boolean exitApp;

    ExitNeutralClickListener(DialogManager dialogManager, boolean exitApp) {
        this.dialogManager = dialogManager;
        this.exitApp = exitApp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (exitApp) {
            System.exit(0);
        }
    }
}
