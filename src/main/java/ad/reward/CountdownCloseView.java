/*
 * Stacks a progress control and a hidden close icon in one frame for the rewarded screen. The
 * owner sets the duration with setCheckTime and then calls startTimer, which runs an
 * ImageRewardTimer over this view in 50 ms ticks. getFinishState exposes the finished flag that
 * click handlers use to choose between closing and asking. reset and detaching from the window
 * both cancel the timer.
 */
package ad.reward;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.game.R;

import app.ads.AppUtils;
import ads.manager.RewardedAdCallback;

public class CountdownCloseView extends FrameLayout {

    BannerAdController progressView;
    ImageView imageView;
    /**
     * Countdown length in seconds, multiplied by 1000 for both the progress maximum and the timer
     * length; for example, 15 gives 15000 ms.
     */
    long checkTime = 0;
    RewardedAdCallback interactListener;
    boolean finished;
    private CountDownTimer timer;

    public CountdownCloseView(@NonNull Context context) {
        this(context, null);
    }

    public CountdownCloseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownCloseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initProgress(context);
        initCloseImage(context);
    }

    private void initProgress(Context context) {
        LayoutParams layoutParams = new LayoutParams(AppUtils.dpToPx(context, 38), AppUtils.dpToPx(context, 38));
        progressView = new BannerAdController(context);
        // Added before the icon, so the icon, at the same 38 dp size, draws on top of the progress
        // control.
        addView(progressView, layoutParams);
    }

    private void initCloseImage(Context context) {
        LayoutParams layoutParams = new LayoutParams(AppUtils.dpToPx(context, 38), AppUtils.dpToPx(context, 38));
        imageView = new ImageView(context);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_icon));
        // Starts hidden; reset restores this state along with a visible progress control and a
        // cleared finished flag.
        imageView.setVisibility(View.INVISIBLE);
        addView(imageView, layoutParams);
    }

    public boolean getFinishState() {
        return finished;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        cancelTimer();
    }


    public void cancelTimer() {

        if (timer != null) {
            timer.cancel();
            // Clearing the reference makes repeated cancel calls harmless and lets startTimer
            // create a fresh timer.
            timer = null;
        }
    }

    public void reset() {
        if (imageView != null) {
            imageView.setVisibility(INVISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
        }
        finished = false;

        cancelTimer();
    }

    public void setCheckTime(int checkTime) {
        this.checkTime = checkTime;

        if (progressView != null) {
            progressView.setMax(checkTime * 1000);
        }
    }

    public void setInteractVideoListener(RewardedAdCallback listener) {
        this.interactListener = listener;
    }


    public void startTimer() {
        // The duration is read at call time, so setCheckTime must come first; with the default of
        // 0 the timer length is 0 ms.
        timer = new ImageRewardTimer(this, 1000 * checkTime, 50).start();
    }

}
