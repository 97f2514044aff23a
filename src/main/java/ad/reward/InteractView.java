/*
 * Builds a vertical rewarded-ad screen: a header bar, a weighted WebView that loads the ad page
 * and, in some display modes, a footer. Nothing is built until configure stores the SDK type,
 * countdown seconds, display mode and URL, then runs initView. Mode 1 puts a countdown close
 * control in the header and a sound button in the footer; mode 2 puts a sound button and close
 * icon in the header and a video progress view in the footer. startTimer starts the countdowns,
 * pause cancels them, and interceptUrl decides whether a link stays in the WebView or goes out
 * through openExternal.
 */
package ad.reward;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.game.R;

import ads.manager.RewardedAdCallback;
import app.analytics.Analytics;
import codec.StringDecoder;
import app.ads.AppUtils;

public class InteractView extends LinearLayout {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Compared with the sdk value in loadWebPage to decide whether the saved analytics id is
     * written into the URL.
     */
    private static String sdkTypeA = "";
    private static String sdkTypeB = "";
    private static String sdkTypeD = "";
    private static String sdkTypeC = "";


    WebView mWebView;
    /**
     * Mode 1 or 2 selects the layout; any other value builds only the header label and the
     * WebView, with no close or sound controls.
     */
    private int displayMode = 1;

    private String mUrl = null;
    /**
     * Countdown length in seconds, handed to the child views in startTimer.
     */
    private int checkTime = 0;
    String sdk;

    ImageView soundButton;
    CountdownCloseView closeView;
    VideoProgressView videoView;
    private ImageView closeButton;
    /**
     * Read by the child listeners and passed to the close and video views while they are built, so
     * setting it after configure does not reach those children.
     */
    RewardedAdCallback interactListener;

    static {
        sdkTypeA = StringDecoder.decode(new byte[]{}, "");
        sdkTypeB = StringDecoder.decode(new byte[]{}, "");
        sdkTypeC = StringDecoder.decode(new byte[]{}, "");
        sdkTypeD = StringDecoder.decode(new byte[]{}, "");
    }

    public InteractView(Context context) {
        this(context, null);
    }

    public InteractView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    /**
     * Runs after the header and footer exist, so only the controls that the display mode created
     * get listeners.
     */
    private void bindClickListeners() {
        if (soundButton != null) {
            soundButton.setOnClickListener(new ImageToggleListener(this));
        }
        if (closeView != null) {
            closeView.setOnClickListener(new CloseButtonListener(this));
        }
        if (closeButton != null) {
            // The close icon gets RewardCloseListener only when a video progress view exists,
            // which in the layouts built here means mode 2.
            if (videoView != null) {
                closeButton.setOnClickListener(new RewardCloseListener(this));
            }
        }
    }

    private void initWebView(Context context) {
        mWebView = new WebView(context);
        // Weight 1 lets the WebView take the space left between the header and footer bars.
        mWebView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        addView(mWebView);
        // Loading here depends on configure having already stored mUrl and sdk.
        loadWebPage(context);
    }

    private void initFooter(Context context) {
        if (displayMode == 1) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(context, 50)));
            relativeLayout.setBackgroundResource(R.drawable.bar_background);
            addView(relativeLayout);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.leftMargin = dip2px(context, 6);
            soundButton = new ImageView(context);
            soundButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sound_on));
            relativeLayout.addView(soundButton, layoutParams);
        } else if (displayMode == 2) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            videoView = new VideoProgressView(context);
            addView(videoView, layoutParams);
            // The callback is handed over only once, here, so it must be set before configure.
            videoView.setInteractVideoListener(interactListener);
        }
    }

    private void initHeader(Context context) {

        RelativeLayout relativeLayout = new RelativeLayout(context);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bar_background);
        relativeLayout.setBackground(drawable);
        relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 50)));
        addView(relativeLayout);

        if (displayMode == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeView = new CountdownCloseView(context);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.leftMargin = dip2px(context, 6);
            relativeLayout.addView(closeView, layoutParams);
            // Same rule as for the video view: the callback must already be set.
            closeView.setInteractVideoListener(interactListener);
        } else if (displayMode == 2) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.leftMargin = dip2px(context, 6);
            soundButton = new ImageView(context);
            soundButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sound_on));
            relativeLayout.addView(soundButton, layoutParams);

            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightParams.rightMargin = dip2px(context, 6);
            closeButton = new ImageView(context);
            closeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_icon));
            relativeLayout.addView(closeButton, rightParams);
        }

        // The centered label is added in every mode, in the same bar as the controls that the mode
        // placed.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(context);
        textView.setText(StringDecoder.decode(new byte[]{}, ""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        textView.setGravity(Gravity.CENTER);
        relativeLayout.addView(textView, layoutParams1);

    }

    private void initView() {
        Context context = getContext();
        // Order matters: children are appended to this vertical layout from top to bottom, and
        // bindClickListeners needs the controls that the header and footer steps create.
        initHeader(context);
        initWebView(context);
        initFooter(context);
        bindClickListeners();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    private int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138 px, and 6 dp
        // gives 16.5 + 0.5 = 17 px.
        return (int) (dp * scale + 0.5f);
    }

    private void loadWebPage(Context context) {
        // Without a WebView or a non-empty URL, no client, settings or key listener is set and
        // nothing loads.
        if (mWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        mWebView.setWebViewClient(new RewardWebViewClient(this, context));
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // For a recognized SDK type, a marker in the URL is replaced by the saved analytics id
        // before loading; other types load the URL unchanged.
        if (sdkTypeA.equals(sdk)) {
            mUrl = mUrl.replace(StringDecoder.decode(new byte[]{}, ""), Analytics.getSavedId());
        } else if (sdkTypeB.equals(sdk) || sdkTypeD.equals(sdk) || sdkTypeC.equals(sdk)) {
            mUrl = mUrl.replace(StringDecoder.decode(new byte[]{}, ""), Analytics.getSavedId());
        }
        webSettings.setDomStorageEnabled(true);
        mWebView.loadUrl(mUrl);
        // Back presses in the page first walk web history; see WebKeyListener.
        mWebView.setOnKeyListener(new WebKeyListener(this));
    }

    /**
     * Call once, after setInteractVideoListener; each call runs initView again and appends another
     * set of views.
     */
    public void configure(String sdkType, int time, int type, String webUrl) {
        this.sdk = sdkType;
        this.checkTime = time;
        this.displayMode = type;
        this.mUrl = webUrl;
        initView();
    }

    // Listed schemes stay in the WebView; any other scheme is handed to an external app.
    final boolean interceptUrl(Uri uri) {
        // A URI without a scheme returns false and stays in the WebView; the check is
        // case-insensitive because the scheme is lowercased first.
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (scheme.equals(StringDecoder.decode(new byte[]{}, ""))
                || scheme.equals(StringDecoder.decode(new byte[]{}, ""))
                || scheme.equals(StringDecoder.decode(new byte[]{}, ""))
                || scheme.equals(StringDecoder.decode(new byte[]{}, ""))
                || scheme.equals(StringDecoder.decode(new byte[]{}, ""))
                || scheme.equals(StringDecoder.decode(new byte[]{}, ""))
                || scheme.equals(StringDecoder.decode(new byte[]{}, ""))
                || scheme.equals(StringDecoder.decode(new byte[]{}, ""))) {
            return false;
        }
        // Returns true even when openExternal launches nothing, because openExternal catches its
        // own failures.
        openExternal(uri);
        return true;
    }

    /**
     * Only the positive button reports the close; the negative button just dismisses the dialog.
     */
    final void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(StringDecoder.decode(new byte[]{}, ""));
        alertDialog.setNegativeButton(StringDecoder.decode(new byte[]{}, ""), new DialogCancelListener(this));
        alertDialog.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogConfirmListener(this));
        alertDialog.show();
    }

    /**
     * Both children get their duration before either timer starts, because each child reads
     * checkTime when its timer is created.
     */
    public void startTimer() {
        if (closeView != null) {
            closeView.setCheckTime(checkTime);
        }
        if (videoView != null) {
            videoView.setCheckTime(checkTime);
        }
        if (closeView != null) {
            closeView.startTimer();
        }
        if (videoView != null) {
            videoView.startTimer();
        }

        if (interactListener != null) {
            // onAdCompleted is reported as soon as the timers are started, not when they finish.
            interactListener.onAdCompleted();
        }
    }

    // Rewrites the text after the separator ('&' becomes ';') before parsing it as an intent URI.
    public Intent parseIntent(String url) {
        Intent intent = null;
        try {
            // If the separator is found, the text before it becomes the scheme and the data starts
            // three characters past its position, with every '&' turned into ';'. For example,
            // with the separator at index 6, the scheme is characters 0–5 and the data starts at
            // index 9.
            int schemeOffset = url.indexOf(StringDecoder.decode(new byte[]{}, ""));
            if (schemeOffset != -1) {
                String scheme = url.substring(0, schemeOffset);
                String data = url.substring(schemeOffset + 3).replace('&', ';');
                url = scheme + "" + data;
            }
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            // Any parse failure is printed and null is returned, which openExternal treats as
            // nothing to open.
            e.printStackTrace();
        }
        return intent;
    }

    public void openExternal(Uri uri) {
        try {
            Intent intent;
            String link = uri.toString();
            // On API 22 and later the link is parsed as an intent URI. Its explicit component and
            // selector are cleared and it is marked browsable, so only apps that accept browsable
            // links can receive it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent = parseIntent(link);
                // A link that cannot be parsed is dropped without launching anything.
                if (intent == null) {
                    return;
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // Older versions build an intent with a fixed action and the URI as its data.
                intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(null);
                intent.setData(uri);
            }
            // For one particular scheme, the intent is restricted to a fixed package.
            if (uri.getScheme().toLowerCase().equals(StringDecoder.decode(new byte[]{}, ""))) {
                intent.setPackage(StringDecoder.decode(new byte[]{}, ""));
            }
            // Both branches set FLAG_ACTIVITY_NEW_TASK, so the launch also works when the view's
            // context is not an activity.
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure, including having no app to handle the intent, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Timers are cancelled rather than paused, so a later startTimer restarts the close countdown
     * from the full duration and reports onAdCompleted again.
     */
    public void pause() {
        if (closeView != null) {
            closeView.cancelTimer();
        }
        if (videoView != null) {
            videoView.cancelTimer();
        }
        if (closeView != null) {
            closeView.cancelTimer();
        }
        if (videoView != null) {
            videoView.cancelTimer();
        }
        if (mWebView != null) {
            // Reloading restarts the ad page from its current URL.
            mWebView.reload();
        }
    }

    /**
     * Call before configure, because the child views receive the callback only while they are
     * built.
     */
    public void setInteractVideoListener(RewardedAdCallback listener) {
        this.interactListener = listener;
    }

}
