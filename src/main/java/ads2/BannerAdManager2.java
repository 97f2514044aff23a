/*
 * Shows one banner ad as a non-focusable popup near the bottom of the current activity's window,
 * or at the top edge when the display is rotated 180 degrees. attachTo must run first: it records
 * the activity, starts loadAd and computes the popup size, and only then can showBanner place the
 * popup. The banner object is shared across activities, while the popup is rebuilt for each new
 * activity. configure posts a BannerReloadTask when the unit changes, and a pending reload makes
 * showBanner call resetBanner, which recycles the banner and loads it again.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import ads4.BannerAd;
import app.AppContext;
import codec.StringDecoder;

/**
 * Shows a banner ad in a popup window at the bottom of the screen.
 */
public class BannerAdManager2 {

    private static String TAG = StringDecoder.c(new byte[]{}, "");

    private static final BannerAdManager2 INSTANCE = new BannerAdManager2();

    /**
     * Created lazily for the current activity, and dropped when the activity changes or the banner
     * is reset.
     */
    private PopupWindow popupWindow = null;

    private Activity activity = null;

    private Activity currentActivity = null;

    private String unitId = "";
    /**
     * Static, so the loaded banner outlives any one activity. loadAd creates one only while this
     * is null, and resetBanner is what clears it.
     */
    private static BannerAd bannerAd;



    private BannerAdManager2() {
        // Nothing here
    }

    public static BannerAdManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Depends only on an activity being tracked, not on the banner having loaded.
     */
    private boolean isAvailable() {
        return currentActivity != null;
    }

    private void loadAd() {

        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, StringDecoder.c(new byte[]{}, ""));
            return;
        }
        if (unitId.equals(StringDecoder.c(new byte[]{}, ""))) {
            Log.e(TAG,StringDecoder.c(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.c(new byte[]{}, ""));
            return;
        }
        // Cleared before the null check, so a pending reload is dropped even when a banner already
        // exists and no load starts.
        reloadPending = false;
        if (bannerAd != null) {
            return;
        }
        bannerAd = new BannerAd(unitId, activity);
        bannerAd.setListener(new BannerAdEventListener(this));
        bannerAd.loadAd();
    }

    /**
     * Shows the banner popup on the given activity, or resets the banner if a reload is pending.
     * @param activity
     * @param orientation : display rotation; at 180 degrees the banner is placed at the top
     */
    public void showBanner(final Activity activity, int orientation) {

        // A pending reload replaces the banner instead of showing it, so nothing is displayed by
        // this call.
        if (reloadPending) {
            resetBanner();
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (bannerAd == null || !isAvailable() || bannerAd.getView() == null) {
            // Ignore when banner is not ready.
            return;
        }
        // A View can have only one parent, so the banner is detached before it becomes popup
        // content again.
        removeBannerFromParent();

        // currentActivity is non-null here because isAvailable passed. A different activity needs
        // a popup tied to its own window.
        if (activity.hashCode() != this.currentActivity.hashCode() && popupWindow != null) {
            popupWindow.dismiss();
            this.currentActivity = activity;
            createPopupWindow();
        }
        this.currentActivity = activity;

        if (popupWindow == null) createPopupWindow();

        if (!popupWindow.isShowing()) {
            final ViewGroup parent = this.currentActivity.findViewById(android.R.id.content);
            // For a 1080x2340 display, height is 168 and topMargin is 2172, so the popup's y is
            // 2172 plus the resource offset, on the bottom edge. At ROTATION_180 it is 0.
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, (orientation == Surface.ROTATION_180 ? 0 : (topMargin + getDimensionOffset(activity))) );
        }

        bannerAd.startAutoRefresh();
    }

    private void removeBannerFromParent() {
        if (bannerAd != null && isAvailable() && bannerAd.getView().getParent() != null) {
            ((ViewGroup) bannerAd.getView().getParent()).removeView(bannerAd.getView());
        }
    }

    boolean reloadPending = false;

    /**
     * Recycles the shared banner and starts a fresh load when an activity is tracked. It then
     * dismisses the popup so the next showBanner builds one around the new view.
     */
    public void resetBanner() {
        removeBannerFromParent();
        if (bannerAd != null) bannerAd.recycle();
        bannerAd = null;
        if (isAvailable()) {
            loadAd();
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void createPopupWindow() {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        popupWindow = new PopupWindow(currentActivity);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);

        // Not focusable and not outside-touchable, so keys and touches outside the banner stay
        // with the activity.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Requires bannerAd to be non-null. showBanner checks this before either path reaches
        // here.
        popupWindow.setContentView(bannerAd.getView());
    }

    private int width;

    private int height;

    // Vertical offset that places the banner at the bottom of the screen
    private int topMargin;

    /**
     * Looks up a dimension resource by name and returns its pixel size, or 0 when getIdentifier
     * finds no match.
     */
    private int getDimensionOffset(Context context) {
        int resourceId =
                context.getResources().getIdentifier(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""));
        int pixelOffset = 0;
        if (resourceId > 0) {
            pixelOffset = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return pixelOffset;
    }

    /**
     * Binds the manager to the activity, starts loading the banner and computes the popup size.
     */
    public void attachTo(final Activity activity, ViewGroup ignore) {

        // activity feeds loadAd, while currentActivity is what showBanner and the popup use.
        this.activity = activity;

        // A new activity gets its own popup: the old one belongs to the previous activity's window.
        if (activity != this.currentActivity) popupWindow = null;
        this.currentActivity = activity;

        loadAd();

        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (width / 6.4F); // 320x50 banner aspect ratio
        topMargin = activity.getResources().getDisplayMetrics().heightPixels - height;
    }

    /**
     * Unlike configure, this only stores the id and starts no reload.
     */
    public BannerAdManager2 setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public BannerAdManager2 configure(String unitId) {
        if (TextUtils.isEmpty(unitId) ) {
            Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
            return this;
        }
        if (unitId.equals(this.unitId) ) {
            Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
            return this;
        }
        this.unitId = unitId;
        Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
        // Posted to the app handler, so BannerReloadTask runs later on that handler's thread
        // rather than inside configure.
        AppContext.getHandler().post(new BannerReloadTask(BannerAdManager2.this));
        return this;
    }

    public BannerAdManager2 setAdListener(final AdEventListener listener) {
        this.adListener = listener;
        return this;
    }

    AdEventListener adListener = null;

}
