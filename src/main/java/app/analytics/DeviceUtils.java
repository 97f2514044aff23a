/*
 * Device and network helpers: pixel conversion, time in seconds, HTTP calls through one shared
 * OkHttpClient, a VPN interface check and preference access. The string and long setters write
 * through PrefsHelper, while getLong3 reads through AppUtils.
 */
package app.analytics;

import android.content.Context;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;

import app.ads.AppUtils;
import app.PrefsHelper;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DeviceUtils {

    /**
     * A single client is shared, so all calls use the same connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest; 10 dp at density 2.625 gives 26.25 +
        // 0.5 = 26.75, which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Epoch seconds.
    public static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // POSTs a JSON body and answers the response body, or null when the request fails.
    public static String postRequest(String url, String body) {
        // The call is blocking, so it must not run on Android's main thread; try-with-resources
        // closes the response on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build()).execute()) {
            // A non-2xx status or an empty body also gives null.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    // GETs the url on OkHttp's own thread and answers the callback there (a malformed url throws).
    public static void getRequest(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    // The device id: the Android id.
    public static String getAndroidId(Context context) {
        return DeviceInfo.getAndroidId(context);
    }

    public static String cleanName(String name) {
        return name == null ? "" : name.trim();
    }

    // True while a VPN tunnel interface is up.
    public static boolean hasVirtualInterface() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // Only interfaces that are up and named with a tun or ppp prefix count.
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getString3(Context context, String key, String defaultValue) {
        try {
            return PrefsHelper.getString(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putString3(Context context, String key, String value) {
        PrefsHelper.putString(context, key, value);
    }

    public static long getLong3(Context context, String key, long defaultValue) {
        return AppUtils.getLongPref(context, key, defaultValue);
    }

    public static void putLong3(Context context, String key, long value) {
        PrefsHelper.putLong(context, key, value);
    }
}
