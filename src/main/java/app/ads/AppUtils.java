/*
 * Static helpers for the ad code. They cover the application, handler, events logger and current
 * activity held by AppContextHolder; typed and encrypted preferences through PrefsHelper;
 * whole-file reads and writes in the files or cache folder; and Android checks for the process,
 * installed packages, permissions and usage stats. Intent helpers open URLs, store pages and
 * settings screens. requestPermissionOrOpenSettings keeps a boolean preference named after the
 * permission to remember an earlier request. The only state is one shared Random.
 */
package app.ads;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

import app.PrefsHelper;
import app.analytics.DeviceUtils;
import crypto.CipherHelper;

public class AppUtils {

    /**
     * One generator, seeded at class load, serves every shouldSample call.
     */
    private static final Random RANDOM = new Random();

    /**
     * Check if app is running in debug mode
     * @param context Application context
     * @return True if debuggable, false otherwise
     */
    public static boolean isDebuggable(Context context) {
        // Reads the FLAG_DEBUGGABLE bit of the manifest's application flags, so it reflects how
        // the app was built, not whether a debugger is attached.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static boolean isTestMode() {
        // Returns AppContextHolder.isDayChanged(), the same flag AdManager passes to
        // AdsSdk.initialize.
        return com.unity3d.sdk.core.AppContextHolder.isDayChanged();
    }

    /**
     * Get application context
     * @return Application context instance
     */
    public static Application getContext() {
        return com.unity3d.sdk.core.AppContextHolder.getContext();
    }

    /**
     * Get the shared handler
     * @return Handler instance
     */
    public static Handler getHandler() {
        return com.unity3d.sdk.core.AppContextHolder.getHandler();
    }

    public static AppEventsLogger getEventsLogger() {
        // The logger is whatever AppContextHolder.getInstallReferrer returns.
        return com.unity3d.sdk.core.AppContextHolder.getInstallReferrer();
    }

    /**
     * Get current activity
     * @return Current activity instance
     */
    public static Activity getCurrentActivity() {
        // AdManager's show and banner calls that take no activity use this value.
        return com.unity3d.sdk.core.AppContextHolder.getCurrentActivity();
    }

    public static int dpToPx(Context context, int dp) {
        return DeviceUtils.dpToPx(context, dp);
    }

    // Preferences share one file; a key that holds a value of another type answers the default.
    public static int getIntPref(Context context, String key, int defaultValue) {
        try {
            return PrefsHelper.getInt(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setIntPref(Context context, String key, int value) {
        PrefsHelper.putInt(context, key, value);
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        try {
            return PrefsHelper.getLong(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setLongPref(Context context, String key, long value) {
        PrefsHelper.putLong(context, key, value);
    }

    public static float getFloatPref(Context context, String key, float defaultValue) {
        try {
            return PrefsHelper.getFloat(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setFloatPref(Context context, String key, float value) {
        PrefsHelper.putFloat(context, key, value);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        try {
            return PrefsHelper.getBoolean(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        PrefsHelper.putBoolean(context, key, value);
    }

    public static String getMetaDataString(Context context, String name) {
        // getProperty below is another name for this; both read through PrefsHelper.getMetaData.
        return PrefsHelper.getMetaData(context, name);
    }

    public static String getProperty(Context context, String name) {
        return getMetaDataString(context, name);
    }

    // Encrypted preference strings: a value that can't be decrypted answers the default, one that can't be
    // encrypted is not stored.
    public static String getDecryptedString(Context context, String key, String defaultValue) {
        try {
            // A missing key reads as null and returns the default without calling the cipher.
            String stored = PrefsHelper.getString(context, key, null);
            if (TextUtils.isEmpty(stored)) {
                return defaultValue;
            }
            // A new CipherHelper serves each call. A value that decrypts to an empty string also
            // gives the default, so an empty string never comes back.
            String value = new CipherHelper().decrypt(stored);
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void setEncryptedString(Context context, String key, String value) {
        try {
            // Only the encrypted text is stored. On any failure putString is not reached, so the
            // earlier value under the key is left as it was.
            PrefsHelper.putString(context, key, new CipherHelper().encrypt(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A private file under the app's files folder, or its cache folder when not private.
    public static String readFileContents(Context context, String name, boolean privateFile) {
        File file = new File(privateFile ? context.getFilesDir() : context.getCacheDir(), name);
        // A missing file or a directory gives an empty string, the same result as an empty file.
        if (!file.isFile()) {
            return "";
        }
        // The buffer is sized from the file length when reading starts. The loop is needed because
        // one read may return fewer bytes, and it stops early at end of stream if the file shrank.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, as UTF-8.
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeFileContents(Context context, String name, String data, boolean privateFile) {
        File file = new File(privateFile ? context.getFilesDir() : context.getCacheDir(), name);
        // FileOutputStream truncates an existing file, so the whole content is replaced. An
        // IOException is printed and may leave the file partly written or empty.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> parseJsonToMap(String json) {
        // Delegates to AdManager.parseJsonMap, so null, empty or malformed input returns null.
        return AdManager.parseJsonMap(json);
    }

    // True with the given probability.
    public static boolean shouldSample(float rate) {
        // nextFloat is uniform in [0, 1), so a rate of 0 never samples, a rate of 1 or more always
        // does, and 0.25 is true about a quarter of the time.
        return RANDOM.nextFloat() < rate;
    }

    public static boolean isMainProcess(Context context) {
        // Application.getProcessName needs API 28. The main process carries the package name,
        // while extra processes add a suffix such as ":remote".
        return TextUtils.equals(Application.getProcessName(), context.getPackageName());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details, and only NameNotFoundException counts as not
            // installed. From Android 11, package visibility rules can hide an installed package
            // unless the manifest declares it.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkSelfPermission needs API 23.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isUsageAccessGranted() {
        Context context = getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access is an app-op, not a runtime permission, so it is checked through
        // AppOpsManager. unsafeCheckOpNoThrow needs API 29, and any mode but MODE_ALLOWED,
        // MODE_DEFAULT included, counts as not granted.
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    // Total time in the foreground of a package over the last day, in seconds.
    public static float getForegroundTime(String packageName) {
        UsageStatsManager manager = (UsageStatsManager) getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The window is the 86,400,000 ms before now, and the result is keyed by package name.
        Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(now - 24L * 60 * 60 * 1000, now);
        UsageStats usage = stats.get(packageName);
        // No entry gives 0. Otherwise milliseconds are divided by 1000, so 90,500 ms becomes 90.5.
        return usage == null ? 0f : usage.getTotalTimeInForeground() / 1000f;
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // A URL that no activity can handle is printed and otherwise ignored.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // The store page of a package, or the fallback URL when no store takes it.
    public static void openStorePage(Activity activity, String packageName, String fallbackUrl) {
        try {
            // The market scheme needs a store app; without one, ActivityNotFoundException leads to
            // the fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, fallbackUrl);
        }
    }

    public static void openStoreOrAppPage(Activity activity, String packageName, String referrer) {
        // The referrer is URL-encoded and appended to the id, so "a=b" becomes
        // details?id=pkg&referrer=a%3Db. The web fallback carries only the package.
        openStorePage(activity, packageName + "&referrer=" + Uri.encode(referrer),
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openUsageAccessSettings(Activity activity, int requestCode) {
        // The result arrives in the activity's onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    // Asks for a runtime permission, or opens the app's settings once the user has refused it for good.
    public static void requestPermissionOrOpenSettings(Activity activity, String permission, int requestCode) {
        if (hasPermission(activity, permission)) {
            return;
        }
        // shouldShowRequestPermissionRationale is also false before the very first request, so the
        // stored flag is what separates "never asked" from "refused for good".
        if (getBooleanPref(activity, permission, false) && !activity.shouldShowRequestPermissionRationale(permission)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
            return;
        }
        // Set before asking, so the next call can apply the check above.
        setBooleanPref(activity, permission, true);
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
