/*
 * Lays a thin yellow progress bar along the bottom of a frame and runs a countdown that drives it.
 * Callers set the check time in seconds first, which also sets the bar's maximum in milliseconds,
 * and then call startTimer. The timer is cancelled when the view leaves the window. The finished
 * flag and the listener are package-visible state for the timer class.
 */
package ad.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ads.manager.RewardedAdCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoProgressView extends FrameLayout {
    ProgressBar mProgressBar;
    private CountDownTimer timer;
    boolean finished = false;
    int checkTime;
    RewardedAdCallback interactListener;

    public VideoProgressView(@NonNull Context context) {
        this(context,null);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private  int dip2px(Context context, float dpValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 3 dp at density 2.75 gives 8.25 + 0.5, which
        // truncates to 8.
        return (int) (dpValue * scale + 0.5f);
    }
    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = dip2px(context,3);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,height);
        params.gravity = Gravity.BOTTOM;
        // Clipping the colour from the start edge makes the fill grow left to right as the bar's
        // progress level rises.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(Color.YELLOW), Gravity.START, ClipDrawable.HORIZONTAL);
        mProgressBar.setProgressDrawable(drawable);
        addView(mProgressBar,params);
    }

    public boolean getFinishState(){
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
            // Clearing the reference makes repeated cancels harmless.
            timer = null;
        }
    }

    public void setCheckTime(int times){
        checkTime = times;
        if(mProgressBar != null){
            mProgressBar.setMax((int)(checkTime*1000L));
        }
    }

    public void setInteractVideoListener(RewardedAdCallback listener){
        interactListener = listener;
    }

    public void startTimer(){
        // Ticks every 30 ms for checkTime seconds, so setCheckTime must run first or the duration
        // is zero.
        timer = new RewardProgressTimer(this,checkTime*1000L, 30).start();
    }
}
