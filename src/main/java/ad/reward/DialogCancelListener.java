/*
 * Negative-button handler for the InteractView exit dialog; it does nothing, so choosing it only
 * dismisses the dialog.
 */
package ad.reward;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final InteractView interactView;

    DialogCancelListener(InteractView view) {
        interactView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
