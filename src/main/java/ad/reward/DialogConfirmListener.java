/*
 * Positive-button handler for the InteractView exit dialog: it reports the rewarded ad as closed
 * to the view's callback, if one is set.
 */
package ad.reward;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final InteractView interactView;

    DialogConfirmListener(InteractView view) {
        interactView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (interactView.interactListener != null) {
            interactView.interactListener.onRewardedAdClosed();
        }
    }

}
