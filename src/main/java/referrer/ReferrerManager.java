/*
 * Reads the install referrer through the Play Install Referrer client and records selected query
 * parameters as an event. It then stores the referrer, sets it as a user property and notifies an
 * optional callback. init opens the connection with a ReferrerStateListener, which calls
 * handleReferrer on success and calls init again after disconnects. The static flag, counter and
 * handler are shared with that listener to limit reconnects.
 */
package referrer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import codec.StringDecoder;
import app.ads.AppUtils;
import app.helper.EventLogger;

public class ReferrerManager {
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that first loads
     * this class.
     */
    static final Handler handler;
    public static String TAG="";
    /**
     * Set by ReferrerStateListener after a non-empty referrer is handled; once true, later
     * disconnects stop reconnecting.
     */
    static boolean referrerHandled;
    static int retryCount;
    InstallReferrerClient referrerClient;
    Runnable runnable = null;
    private ReferrerCallback callback;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        referrerHandled = false;
        retryCount = 0;
        handler = new Handler();
    }

    private ReferrerManager() {
    }

    public void setCallback(ReferrerCallback callback) {
        this.callback = callback;
    }

    // Parses the referrer as a query string and logs the selected parameters as an event.
    private void trackReferrer(Context ctx, String referrer) {
        // Places the referrer after fixed strings and the package name so that Uri.parse yields a
        // URI whose query getQueryParameter can read.
        Uri url = Uri.parse(StringDecoder.decode(new byte[]{}, "") +
                ctx.getPackageName() + StringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> filterKeys = Arrays.asList(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // LinkedHashMap keeps filter-key order; a key listed twice only overwrites its own entry.
        Map<String, String> params = new LinkedHashMap<>();

        for (String filterKey : filterKeys) {
            readQueryParam(url, filterKey, params);
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }

        EventLogger.logEvent(ctx, StringDecoder.decode(new byte[]{}, ""), params);
    }

    private void readQueryParam(Uri url, String key, Map<String, String> params) {
        String str = url.getQueryParameter(key);
        if (!TextUtils.isEmpty(str)) {
            params.put(key, str);
        }
    }

    /**
     * Tracking has its own try, so a parsing or logging failure still lets the referrer be sent,
     * stored and passed on; the callback is skipped if never set.
     */
    final void handleReferrer(Context applicationContext, String referrer) {
        try {
            this.trackReferrer(applicationContext, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sendReferrer(referrer);
        AppUtils.setEncryptedString(applicationContext, StringDecoder.decode(new byte[]{}, ""), referrer);

        if (this.callback != null) {
            this.callback.onReferrer(referrer);
        }

    }

    private void sendReferrer(String referrer) {
        try {
            Analytics.setUserProperty(StringDecoder.decode(new byte[]{}, ""), referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static ReferrerManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends nothing when getInstallReferrer returns its empty default.
     */
    public void reportStoredReferrer() {
        String referrer = this.getInstallReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            this.sendReferrer(referrer);
        }

    }

    public String getInstallReferrer() {
        return AppUtils.getDecryptedString(com.unity3d.sdk.core.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Restricted contexts get no connection; each call replaces referrerClient, which the listener
     * reads later.
     */
    public void init(Context context) {
        if (!context.isRestricted()) {
            this.referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
            this.referrerClient.startConnection(new ReferrerStateListener(this, context));
        }
    }

    private static class InstanceHolder {
        private static final ReferrerManager instance = new ReferrerManager();
    }
}
