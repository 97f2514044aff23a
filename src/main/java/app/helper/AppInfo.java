/*
 * Static helpers that read app and device facts from a Context: the locale string, the debuggable
 * flag, package info and version code and name, the APK's ZIP comment, the OS release and an app
 * identifier. The version getters both go through getPackageInfo. No state is kept, so every call
 * queries the platform again.
 */
package app.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import codec.StringDecoder;
import ads.settings.SettingsManager;
import com.unity3d.sdk.core.UnitySdkCore;

/**
 * A class to hold some sdk-level version settings.
 */
public class AppInfo {

    /**
     * Gets the client Locale.
     *
     * @return the Locale to use.
     */
    public static String getLocale(final Context context) {
        String locale = context.getResources().getConfiguration().locale.toString();
        if (!TextUtils.isEmpty(locale)) {
            // One decoded substring is replaced with another, then the result is split on a
            // decoded separator; if that gives more than two parts, only the first two are kept,
            // rejoined with a decoded string, and later segments are dropped.
            locale = locale.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            final String[] sp = locale.split(StringDecoder.decode(new byte[]{}, ""));
            if (sp.length > 2) {
                locale = sp[0] + StringDecoder.decode(new byte[]{}, "") + sp[1];
            }
        }

        return locale;
    }

    public static boolean isDebuggable(Context ctx) {
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for no extra package details; on NameNotFoundException the stack trace
            // is printed and null is returned.
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static int getVersionCode(Context context) {
        // From Android P the long version code is read, otherwise the int field; the value passes
        // through String and parseInt, so a code above Integer.MAX_VALUE throws
        // NumberFormatException.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                ? (Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode())))
                : (Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode)));
    }

    public static String getApkComment(Context context) {
        File sourceApk = new File(context.getPackageCodePath());

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The app's own APK is opened as a ZIP archive to read its archive comment; below
                // KitKat, or on IOException, the decoded fallback string is returned instead.
                ZipFile zipfile = new ZipFile(sourceApk);
                String comment = zipfile.getComment();
                zipfile.close();
                return comment;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppId(Context context) {
        // When the Unity check passes, the ad unit id from the SettingsManager singleton replaces
        // the package name as the identifier.
        if(UnitySdkCore.isExpectedPackage(context)){
            return SettingsManager.getInstance().getAdUnitId();
        }

        return context.getPackageName();
    }
}
