/*
 * Drives a VideoProgressView's bar in milliseconds. Each tick sets progress to checkTime×1000
 * minus the remaining time; for example, checkTime 10 with 4000 ms left gives 6000. On finish it
 * marks the view finished, fills the bar, and reports onAdRewarded.
 */
package ad.reward;

import android.os.CountDownTimer;

class RewardProgressTimer extends CountDownTimer {
    final VideoProgressView videoProgressView;

     RewardProgressTimer(VideoProgressView videoProgressView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.videoProgressView = videoProgressView;
    }

     @Override
     public void onFinish() {
         videoProgressView.finished = true;
        videoProgressView.mProgressBar.setProgress((int) (videoProgressView.checkTime * 1000));
        cancel();
        if (videoProgressView.interactListener != null) {
            videoProgressView.interactListener.onAdRewarded();
        }
    }

     @Override
     public void onTick(long millisUntilFinished) {
        if (videoProgressView.mProgressBar != null) {
            videoProgressView.mProgressBar.setProgress((int) ((videoProgressView.checkTime * 1000 )- millisUntilFinished));
        }
    }
}
