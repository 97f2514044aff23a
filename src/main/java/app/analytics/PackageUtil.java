/*
 * Static helpers that read facts about the running app and device from a Context: the debuggable
 * flag, package info, version code and name, the APK's zip comment, the language and the OS
 * release.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import codec.StringDecoder;

class PackageUtil {

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns null if the package manager cannot find this package, and getVersionName then throws
     * a NullPointerException.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Returns 0 on any failure, such as a null PackageInfo or a long version code too large for an
     * int, because parseInt then throws and the catch swallows it.
     */
    public static int getVersionCode(Context context) {
        int version = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = getPackageInfo(context);
                version = Integer.parseInt(String.valueOf(packageInfo.getLongVersionCode()));
            } else {
                version = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }
        } catch (Exception e) {

        }
        return version;
    }

    /**
     * Opens the installed APK as a zip file and returns its archive comment; below KitKat or on an
     * IOException it returns the StringDecoder default instead.
     */
    public static String getApkComment(Context context) {
        File apkFile = new File(context.getPackageCodePath());
        ZipFile zipFile = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                zipFile = new ZipFile(apkFile);
                String comment = zipFile.getComment();
                zipFile.close();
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

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
