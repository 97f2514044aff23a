/*
 * Keeps one banner ad for the whole process and shows it in a non-focusable, transparent
 * PopupWindow over the current activity's content view. attach binds an activity, sizes the popup
 * from the screen and starts loading; show moves the banner view into the popup, rebuilding the
 * popup when the activity has changed, and starts auto-refresh; reset recycles the ad, reloads
 * when an activity is bound and drops the popup. The ad sits in a static field, so it outlives
 * activity changes, while each popup belongs to one activity's window. attach has to run before
 * show, which does nothing until an activity is bound.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import ads4.BannerAd;
import app.AppContext;
import codec.StringDecoder;

/**
 * 横幅广告管理类
 */
public class BannerAdManager {

    private static final BannerAdManager INSTANCE;
    private static String TAG ="";
    //所在窗口
    private ViewGroup container = null;
    private Activity activity = null;
    /**
     * Static, so it survives activity changes; loadAd builds a new ad only while this is null,
     * which reset arranges.
     */
    private static BannerAd bannerAd;
    AdEventListener adListener = null;
    private Activity currentActivity = null;
    private PopupWindow bannerPopup = null;
    private int height;
    private int topMargin;
    private int width;
    private String unitId = "";
    boolean loadFailed = false;
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        INSTANCE = new BannerAdManager();
    }

    private BannerAdManager(){

    }

    /**
     * 获取单例
     */
    public static BannerAdManager getInstance(){
        return INSTANCE;
    }

    /**
     * 是否有可用的页面
     */
    private boolean isAvailable() {
        return currentActivity != null;
    }

    /**
     * 加载广告数据
     */
    private void loadAd() {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (null == activity || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Cleared before the existing-ad check, so even a call that keeps the current ad clears an
        // earlier failure.
        loadFailed = false;
        if(null != bannerAd){
            return;
        }
        bannerAd = new BannerAd(unitId, activity);
        bannerAd.setListener(new BannerLoadListener(this));
        bannerAd.loadAd();
    }

    public BannerAdManager withUnitId(String id) {
        if (TextUtils.isEmpty(id)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(id, this.unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.unitId = id;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // No load starts here; the work is handed to a RetryTask posted on the shared handler.
        AppContext.getHandler().post(new RetryTask(this));
        return this;
    }

    /**
     * 显示弹窗广告
     */
    public void show(Activity activity, int orientation) {
       // After a failure nothing is shown; reset instead recycles the ad and, with an activity
       // bound, starts a fresh load.
       if(loadFailed){
           reset();
           return;
       }
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (null == bannerAd || !isAvailable() || bannerAd.getView() == null) {
            return;
        }

        // A view can have only one parent, so the banner leaves its previous container before a
        // popup takes it as content.
        detachBannerView();
        // currentActivity is non-null here, as isAvailable checked above; a different activity
        // needs a popup on its own window, so the old one is dismissed and currentActivity is
        // updated before createPopupWindow reads it.
        if (activity.hashCode() != currentActivity.hashCode() && null != popupWindow) {
            //需要重新创建窗口
            popupWindow.dismiss();
            currentActivity = activity;
            createPopupWindow();
        }
        currentActivity = activity;

        if (null == popupWindow) {
            //创建一个新的PopupWindow
            createPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            //窗口的根对象
            ViewGroup rootView = currentActivity.findViewById(android.R.id.content);
            // Example: on a 1080 x 2340 screen attach gives height 168 and topMargin 2172, so with
            // no resource offset the popup's top sits at y 2172 and its bottom meets the screen
            // bottom; at ROTATION_180 it goes to y 0 instead.
            if (orientation == Surface.ROTATION_180) {
                popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
            } else {
                popupWindow.showAtLocation(rootView, Gravity.TOP, 0, topMargin + getDimensionOffset(activity));
            }
        }
        bannerAd.startAutoRefresh();
    }

    private PopupWindow popupWindow = null;

    /**
     * 获取资源中定义的尺寸偏移，不存在时为0
     */
    private int getDimensionOffset(Context context) {
        // getIdentifier returns 0 when no matching resource exists, which leaves the offset at 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * 创建窗口
     */
    private void createPopupWindow() {
        if (null != currentActivity && !currentActivity.isFinishing()) {
            //创建需要显示的窗口
            popupWindow = new PopupWindow(currentActivity);
            //设置窗口宽高
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            //窗口不获取焦点
            popupWindow.setFocusable(false);
            //设置点击窗口外窗口是否可隐藏
            popupWindow.setOutsideTouchable(false);
            //设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置弹窗内容
            popupWindow.setContentView(bannerAd.getView());
        }
    }

    /**
     * 将横幅从页面中分离出来
     */
    private void detachBannerView() {

        if (null == bannerAd || !isAvailable()) {
            return;
        }
        //横幅父视图存在
        if (bannerAd.getView().getParent() != null) {
            //将横幅广告从父视图中分离出来
            View adView = bannerAd.getView();
            ((ViewGroup) bannerAd.getView().getParent()).removeView(adView);
        }
    }

    /**
     * 重置广告
     */
    public void reset() {
        //将横幅从页面中分离出来
        detachBannerView();
        // The ad is detached before it is recycled, and set to null so the following loadAd
        // creates a new one instead of returning early.
        if(null != BannerAdManager.bannerAd){
            BannerAdManager.bannerAd.recycle();
            BannerAdManager.bannerAd = null;
        }
        if(isAvailable()){
            loadAd();
        }
        if(null != popupWindow){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    /**
     * Unlike withUnitId, this only stores the id and starts no load.
     */
    public BannerAdManager setUnitId(String id) {
        //广告单元ID
        unitId = id;
        return this;
    }

    /**
     * 绑定activity以及页面
     */
    public void attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        // 新的页面使用新的弹窗：旧弹窗属于上一个页面的窗口
        if (activity != this.currentActivity) popupWindow = null;
        this.currentActivity = activity;
        this.container = container;
        loadAd();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        width = screenWidth;
        // The banner keeps a 6.4:1 ratio: a width of 1080 px gives (int) 168.75 = 168 px.
        height = (int)(width / 6.4f);
        topMargin = activity.getResources().getDisplayMetrics().heightPixels - height;
    }

    public BannerAdManager setAdListener(AdEventListener listener) {
        adListener = listener;
        return this;
    }
}
