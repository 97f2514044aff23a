/*
 * Static helpers around one cached SharedPreferences store and the package manager. Every getter
 * returns its default and every setter does nothing when the Context is null; otherwise both go
 * through getSharedPreferences, which opens the store once and reuses it. Writes use commit(), so
 * they block until the data is on disk, which is why the ApplySharedPref lint warning is
 * suppressed.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import codec.StringDecoder;

@SuppressLint("ApplySharedPref")
public class PrefsHelper {

    private static SharedPreferences prefs;

    public static boolean isDebuggable(Context context) {
        // True when the manifest marks the app debuggable; the flag is tested as one bit in
        // ApplicationInfo.flags.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            // Flags 0 asks for no extra fields; on NameNotFoundException the stack trace is logged
            // and null is returned.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static int getVersionCode(Context context) {
        int versionCode;

        // API 28 added getLongVersionCode; older releases read the int field. The long goes
        // through String and parseInt, so a value above Integer.MAX_VALUE throws
        // NumberFormatException rather than being truncated.
        if (Build.VERSION.SDK_INT >= 28) {
            versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        } else {
            versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
        }
        return versionCode;
    }

    public static float getFloat(Context ctx, String key, float defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        return getSharedPreferences(ctx).getFloat(key, defaultValue);
    }

    public static int getInt(Context ctx, String key, int defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        return getSharedPreferences(ctx).getInt(key, defaultValue);
    }

    public static void putInt(Context ctx, String key, int value) {
        if (ctx == null) {
            return;
        }
        getSharedPreferences(ctx).edit().putInt(key, value).commit();
    }

    public static void putString(Context ctx, String key, String value) {
        if (ctx == null) {
            return;
        }
        getSharedPreferences(ctx).edit().putString(key, value).commit();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the Context of the
     * first call fixes the store and later Contexts are ignored. The file name is the package name
     * plus a decoded suffix, in private mode.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.c(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getMetaData(final Context ctx, final String name) {
        String value;
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key yields null; if the app has no meta-data the Bundle is null and the
            // catch below returns an empty string instead.
            value = ai.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }

        return value;
    }

    public static Boolean getBoolean(Context ctx, String key,
                                      Boolean defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        return getSharedPreferences(ctx).getBoolean(key, defaultValue);
    }

    public static long getLong(Context ctx, String key, long defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        return getSharedPreferences(ctx).getLong(key, defaultValue);
    }

    public static String getString(Context ctx, String key,
                                    String defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        return getSharedPreferences(ctx).getString(key, defaultValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        if (ctx == null) {
            return;
        }
        getSharedPreferences(ctx).edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context ctx, String key, float value) {
        if (ctx == null) {
            return;
        }
        getSharedPreferences(ctx).edit().putFloat(key, value).commit();
    }

    public static void putLong(Context ctx, String key, long value) {
        if (ctx == null) {
            return;
        }
        getSharedPreferences(ctx).edit().putLong(key, value).commit();
    }

}
