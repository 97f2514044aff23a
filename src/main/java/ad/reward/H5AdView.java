/*
 * Builds a vertical ad screen: a header with a close icon and a bold title, then a WebView that
 * loads unitId.url with JavaScript and DOM storage enabled. For one subtype value supplied by
 * StringDecoder, the header is taller and adds a progress bar and timer label. Helper classes
 * receive this view and call its package-private notify methods, which pass close and reward
 * events on to the optional H5Listener. Only the two-argument constructor builds anything, since
 * init needs unitId. The owner calls startTimer or restart to run the countdown.
 */
package ad.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;

import ads.unit.AdUnit;
import codec.StringDecoder;

public class H5AdView extends LinearLayout  {
    /**
     * Supplies subtype, startTime (seconds, scaled by 1000 for milliseconds), and url. It must be
     * set before init, because layout, timer and page load all read it.
     */
    AdUnit unitId;
    public H5Listener listener;
    public interface H5Listener {
        void notifyFinishedClose();
        void notifyClose();
        void onReward();
    }
    /**
     * progressBar and timerText are created only in the countdown-subtype branch of buildLayout
     * and stay null otherwise, which is why restart checks timerText.
     */
    ProgressBar progressBar;
    TextView timerText;
    WebView webView;
    /**
     * Cleared by restart before a new countdown begins.
     */
    boolean finished = false;

    public H5AdView(Context context) {
        super(context);
    }

    // Converts dp to pixels.
    private int toPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: with density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
    private void buildLayout(Context context) {

        // The countdown subtype gets 153 dp so the progress row fits under its 60 dp top margin;
        // other subtypes get 63 dp. At density 2.0 that is 306 px or 126 px.
        int h =  TextUtils.equals(unitId.subtype,StringDecoder.decode(new byte[]{}, ""))?toPx(context,153):toPx(context,63);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  h);
        RelativeLayout titleContainer = new RelativeLayout(context);
        // Color.parseColor throws IllegalArgumentException if the string is not a recognised
        // color, which would abort construction.
        titleContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        addView(titleContainer,layoutParams);
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        titleParam.leftMargin = toPx(context,10);
        titleParam.topMargin = toPx(context,10);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.h5_title_close);
        // The top-left icon with 10 dp margins routes taps through CloseClickListener2 to
        // notifyClose.
        icon.setOnClickListener(new CloseClickListener2(this));
        titleContainer.addView(icon, titleParam);

        RelativeLayout.LayoutParams titleParam2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParam2.topMargin = toPx(context,15);
        TextView title = new TextView(context);
        title.setText(StringDecoder.decode(new byte[]{}, ""));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        titleContainer.addView(title,titleParam2);

        // Uses the same subtype test as the header height, so the extra 90 dp of height appears
        // exactly when this row is built.
        if(TextUtils.equals(unitId.subtype,StringDecoder.decode(new byte[]{}, ""))) {

            RelativeLayout.LayoutParams titleParam3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParam3.topMargin = toPx(context,60);
            ConstraintLayout layout = new ConstraintLayout(context);
            titleContainer.addView(layout,titleParam3);
            // Tapping anywhere in the row, not just the icon, is handled by CloseClickListener
            // with this view.
            layout.setOnClickListener(new CloseClickListener(this));
            ConstraintLayout.LayoutParams iconParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParam.topToTop = 0;
            iconParam.rightToRight = 0;
            iconParam.rightMargin = toPx(context,10);
            ImageView closeIcon = new ImageView(context);
            // Generated IDs are required because ConstraintLayout constraints refer to siblings by
            // ID. Without them, the progress bar and label would have nothing to anchor to.
            closeIcon.setId(View.generateViewId());
            closeIcon.setImageResource(R.drawable.h5_progress_close);
            layout.addView(closeIcon,iconParam);

            // A width of 0 means "match constraints". The bar stretches from the parent's left
            // edge (plus 40 dp) to the close icon's left edge (minus 10 dp) and is centred
            // vertically on the icon.
            ConstraintLayout.LayoutParams progressBarParam = new ConstraintLayout.LayoutParams(0,toPx(context,15));
            progressBarParam.leftMargin = toPx(context,40);
            progressBarParam.rightMargin = toPx(context,10);
            progressBarParam.topToTop = closeIcon.getId();
            progressBarParam.bottomToBottom = closeIcon.getId();
            progressBarParam.rightToLeft = closeIcon.getId();
            progressBarParam.leftToLeft = 0;

            progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            // Max is in milliseconds so it matches a timer counting milliseconds; for example,
            // startTime 15 gives max 15000. If startTime is 0 or less, max stays at ProgressBar's
            // default of 100.
            if(unitId.startTime > 0) {
                progressBar.setMax((int) (unitId.startTime * 1000));
            }
            Drawable drawable  = ResourcesCompat.getDrawable(getResources(),R.drawable.h5_progress,null);
            progressBar.setProgressDrawable(drawable);
            layout.addView(progressBar,progressBarParam);

            ConstraintLayout.LayoutParams msgParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgParam.leftToLeft = progressBar.getId();
            msgParam.rightToRight = progressBar.getId();
            msgParam.topToBottom = progressBar.getId();
            msgParam.topMargin = toPx(context,10);
            timerText = new TextView(context);
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            timerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            timerText.setTextColor(Color.WHITE);
            // The label shows startTime between two StringDecoder strings. restart writes the same
            // text to reset it.
            timerText.setText(StringDecoder.decode(new byte[]{}, "")+unitId.startTime+StringDecoder.decode(new byte[]{}, ""));

            layout.addView(timerText,msgParam);

        }
    }
    final void notifyFinishedClose() {
        if(listener != null) {
            listener.notifyFinishedClose();
        }
    }

    /**
     * Order matters: orientation is set first, and the header is added before the WebView, so the
     * page sits below the header.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        buildLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        webView  = new WebView(context);
        addView(webView,lp);
        webView.setWebViewClient(new H5WebViewClient(this,context));
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Loading starts inside the constructor, so page callbacks can fire before setH5Listener
        // is called. Events that arrive before a listener is set are dropped.
        webView.loadUrl(unitId.url);
        // Key presses on the page go to VideoPageKeyListener with this view.
        webView.setOnKeyListener(new VideoPageKeyListener(this));
    }

    /**
     * Like the other notify methods, this does nothing when no listener is set.
     */
    final void notifyClose() {
        if(listener != null) {
            listener.notifyClose();
        }

    }
    final void onReward() {
        if(listener != null) {
            listener.onReward();
        }
    }

    private CountDownTimer timer;
    /**
     * Nulling timer after cancelling makes repeated calls no-ops.
     */
    public void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    public void setH5Listener(H5Listener listener) {
        this.listener = listener;
    }

    /**
     * The old timer is cancelled before a new one is created, so two timers never drive the
     * progress bar at once. The label is reset before the countdown restarts.
     */
    public void restart() {
        finished = false;
        cancelTimer();
        if(timerText != null){
            timerText.setText(StringDecoder.decode(new byte[]{}, "")+unitId.startTime+StringDecoder.decode(new byte[]{}, ""));
        }
        startTimer();
    }
    public void startTimer() {
        // Runs only for a positive startTime and the countdown subtype, the only case where
        // progressBar exists. For example, startTime 15 creates a 15000 ms ProgressTimer ticking
        // every 50 ms, about 300 ticks.
        if(unitId.startTime > 0 && TextUtils.equals(unitId.subtype,StringDecoder.decode(new byte[]{}, ""))) {
            timer = new ProgressTimer(this, unitId.startTime*1000,50);
            timer.start();
        }
    }


    public void reload() {
        // webView is assigned only by init, so it is null when the one-argument constructor was
        // used.
        if(webView  != null) {
            webView.reload();
        }
    }

    /**
     * unitId is stored before init because buildLayout, loadUrl and the timer code all read it.
     */
    public H5AdView(Context context, AdUnit unitId) {
        super(context);
        this.unitId = unitId;
        init(context);
    }


}
