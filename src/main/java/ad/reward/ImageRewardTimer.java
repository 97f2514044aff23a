/*
 * Countdown for a CountdownCloseView. Each tick writes elapsed milliseconds into progressView. On
 * finish it marks the view finished, fills and hides the bar, reveals imageView, and reports
 * onAdRewarded to interactListener if one is set.
 */
package ad.reward;

import android.os.CountDownTimer;
import android.view.View;

class ImageRewardTimer extends CountDownTimer {
    final CountdownCloseView closeView;

     ImageRewardTimer(CountdownCloseView closeView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.closeView = closeView;
    }

     @Override
     public void onFinish() {
        this.closeView.finished = true;
        if (this.closeView.progressView != null) {
            // Sets the bar to full, since the last tick usually arrives before the remaining time
            // reaches zero.
            this.closeView.progressView.setProgress(this.closeView.checkTime * 1000L);
            this.closeView.progressView.setVisibility(View.INVISIBLE);
        }
        if (this.closeView.imageView != null) {
            this.closeView.imageView.setVisibility(View.VISIBLE);
        }
        if (this.closeView.interactListener != null) {
            this.closeView.interactListener.onAdRewarded();
        }
        cancel();
    }

     @Override
     public void onTick(long millisUntilFinished) {
        // Elapsed time is checkTime×1000 minus the remaining time; with checkTime 5 and 3200 ms
        // left, progress is 1800. This matches real elapsed time when the timer was created with
        // checkTime×1000 ms.
        int progress = (int) (( this.closeView.checkTime * 1000L ) - millisUntilFinished);
        if (this.closeView.progressView != null) {
            this.closeView.progressView.setProgress(progress);
        }
    }
}
