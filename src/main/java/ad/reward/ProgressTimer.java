/*
 * Counts down an H5AdView's reward period, feeding elapsed milliseconds to its progress bar. At
 * the end it sets the timer text, fills the bar, marks the view finished and calls onReward.
 */
package ad.reward;

import android.os.CountDownTimer;

import codec.StringDecoder;

class ProgressTimer extends CountDownTimer {
    final H5AdView view;
    ProgressTimer(H5AdView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onFinish() {
        if (view.timerText != null) {
            view.timerText.setText(StringDecoder.decode(new byte[]{}, ""));
        }
        if (view.progressBar != null) {
            view.progressBar.setProgress(view.progressBar.getMax());
        }
        // The flag is set before onReward so that reward handling already sees the view as
        // finished.
        view.finished = true;
        view.onReward();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed ms is startTime seconds times 1000 minus the time remaining; for example, 15 and
        // 9000 give 6000.
        int progress = (int) (view.unitId.startTime * 1000L - millisUntilFinished);
        if (view.progressBar != null) {
            view.progressBar.setProgress(progress);
        }
    }
}
