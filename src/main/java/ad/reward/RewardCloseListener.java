/*
 * On a close tap, a finished video reports onRewardedAdClosed to the listener if there is one. An
 * unfinished video shows the exit dialog instead.
 */
package ad.reward;

import android.view.View;

class RewardCloseListener implements View.OnClickListener {
    final InteractView interactView;

     RewardCloseListener(InteractView interactView) {
         this.interactView = interactView;
    }
     @Override
     public void onClick(View v) {
         if (interactView.videoView.getFinishState()) {
             if (interactView.interactListener != null) {
                 interactView.interactListener.onRewardedAdClosed();
             }
         } else {
             interactView.showExitDialog();
         }
     }
}
