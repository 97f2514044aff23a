/*
 * Static entry points that log a verbose message under a shared tag and then post a Runnable to
 * the handler from AppContextHolder. The ad work therefore runs later on that handler's thread,
 * not in the caller. Each method passes its arguments unchanged into a task object. Only
 * showRewardedIfReady checks anything first and reports a result back to the caller.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import codec.StringDecoder;
import com.unity3d.sdk.core.AppContextHolder;

public class AdManager {
    /**
     * This shared log tag is also read by ShowInterstitialTask.
     */
    static String TAG = StringDecoder.decode(new byte[0], "");

    public static void logRect(Activity activity, String str, int i, int i2, int i3, int i4) {
        Log.v(TAG, StringDecoder.decode(new byte[0], "") + str);
    }

    public static void showBannerWithAnimation(Activity activity, String str, int i, int i2, int i3, int i4, boolean z) {
        Log.v(TAG, StringDecoder.decode(new byte[0], "") + str);
        AppContextHolder.getHandler().post(new ShowBannerTask(activity, str, i, i2, i3, i4, z));
    }

    public static void showBanner(Activity activity, String str, int i, int i2, int i3, int i4) {
        Log.v(TAG, StringDecoder.decode(new byte[0], "") + str);
        AppContextHolder.getHandler().post(new LoadBannerTask(activity, str, i, i2, i3, i4));
    }

    /**
     * Unlike showBanner and showBannerWithAnimation, this method does not append the placement id
     * to the log message.
     */
    public static void showNativeBanner(Activity activity, String str, int i, int i2, int i3, int i4) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        AppContextHolder.getHandler().post(new CreateBannerTask(activity, str, i, i2, i3, i4));
    }

    /**
     * The request is logged on app.ads.AdManager before the availability check, so it is recorded
     * even when no video is available. The method returns true only when hasRewardedVideo was true
     * and a ShowRewardedTask was posted. True means the show was queued, not that it has finished.
     */
    public static boolean showRewardedIfReady(Activity activity, String str) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        app.ads.AdManager.getInstance().logShowRequest(str);
        if (app.ads.AdManager.getInstance().hasRewardedVideo(str)) {
            AppContextHolder.getHandler().post(new ShowRewardedTask(activity, str));
            return true;
        }
        return false;
    }

    public static void showInterstitial(Activity activity, String str) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        AppContextHolder.getHandler().post(new ShowInterstitialTask(activity, str));
    }

    /**
     * Posts a HideBannerTask, whose run passes this Activity and int to setOrientation on
     * app.ads.AdManager.
     */
    public static void showMediationBanner(Activity activity, int i) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        AppContextHolder.getHandler().post(new HideBannerTask(activity, i));
    }

    public static void showNativeAd(Activity activity, String str) {
        Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        AppContextHolder.getHandler().post(new LoadNativeAdTask(activity, str));
    }
}
