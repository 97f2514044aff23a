/*
 * Handles clicks on the countdown close control of an InteractView: once the countdown has
 * finished, it reports the close and resets the control; before that, it opens the exit dialog
 * instead.
 */
package ad.reward;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

    final InteractView interactView;

    CloseButtonListener(InteractView view) {
        interactView = view;
    }

    @Override
    public void onClick(View v) {
        if (interactView.closeView.getFinishState()) {
            if (interactView.interactListener != null) {
                interactView.interactListener.onRewardedAdClosed();
            }
            interactView.closeView.reset();
        } else {
            interactView.showExitDialog();
        }
    }

}
