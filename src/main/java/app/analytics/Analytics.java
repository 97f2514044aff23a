/*
 * Static facade that records analytics events through one shared tracker. init must run first: it
 * sets the current id, creates the SDK core and picks the tracker. Until then the tracker is null,
 * and nearly every public method logs an error and returns without doing anything. Each recording
 * method checks its input, wraps it in a small JSON parameter object and passes it to sendRequest.
 * Purchase methods also build a nested JSON record and send it through recordObject, and some
 * counters are echoed to AdjustTracker.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import analytics.AdjustTracker;
import backend.AnalyticsBackend;
import json.IntValueParam;
import json.TypeTargetParam;
import json.NullJsonParam;
import json.NameJsonObjectParam;
import json.NameMapParam;
import json.JsonSerializable;
import json.AdEventData;
import json.TypeValueParam;
import json.NameValueParam;
import json.NameStringParam;
import session.SdkCore;
import codec.StringDecoder;

public class Analytics {
    /**
     * Shared tracker that every record is handed to. It stays null until init builds it, and stays
     * null if the constructor throws there; that null is the "not initialized" state checked
     * across the class.
     */
    static ViewCallback tracker;
    /**
     * Log tag built once, when the class loads, from a decoded string.
     */
    static String TAG = StringDecoder.decode(new byte[]{
    }, "");
    /**
     * Created only inside init. start does nothing at all while this is null, so start has no
     * effect unless init ran first.
     */
    private static SdkCore sdkCore;

    /**
     * The event name goes under one key and the payload is nested under a second key only when it
     * is non-null. The whole root is then recorded as a JSON object, so any JSON error is printed
     * and the event is dropped.
     */
    public static void recordWithPayload(String event, JSONObject payload) {
        try {
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decode(new byte[]{
            }, ""), event);
            if (payload != null) {
                root.put(StringDecoder.decode(new byte[]{
                }, ""), payload);
            }
            recordObject(StringDecoder.decode(new byte[]{
            }, ""), root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs an initialized tracker and a non-empty uid and url; otherwise it logs and returns. The
     * save itself runs later as a SaveUidTask on the app handler, not on the calling thread.
     */
    public static void postIdentity(String uid, String url) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(url)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        AppContext.getHandler().post(new SaveUidTask(uid, url));
    }

    /**
     * The requested value is logged before the null check, so a call made before init still leaves
     * a log line even though nothing changes.
     */
    public static void setEnabled(boolean enabled) {
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + enabled);
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        tracker.setEnabled(enabled);
    }


    public static void dispatch() {
        // Reading the field into a local once means the null check and the call below use the same
        // tracker object. Unlike most methods here, a missing tracker is ignored silently.
        final ViewCallback t = tracker;
        if (t == null) {
            return;
        }
        t.onNetworkConnected();
    }

    /**
     * The key is logged before the empty check, so an empty key is logged but never sent.
     * Properties are always sent with tracking disabled.
     */
    public static void setUserProperty(String key, String value) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + key);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new NameValueParam(key, value), true);
    }

    /**
     * If no current id is stored, a decoded default id is used in its place. After that the call
     * behaves exactly like init(application, id).
     */
    public static void initFromStore(Application application) {
        String id = ReportConfig.getCurrentId();
        if (TextUtils.isEmpty(id)) {
            id = StringDecoder.decode(new byte[]{
            }, "");
        }
        init(application, id);
    }

    /**
     * The float amount is widened to double, and the four trailing optional fields are passed as
     * null.
     */
    public static void recordPurchaseFloat(String orderId, String currency, String brand, String variant, String storeName, float amount) {
        recordDetailedPurchase(orderId, currency, brand, variant, storeName, amount, null, null, null, null);
    }

    /**
     * Follows the same steps as setUserProperty but wraps the value in a NameStringParam.
     */
    public static void setUserTag(String key, String value) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + key);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new NameStringParam(key, value), true);
    }

    /**
     * Same as recordProperties with the flag set to false.
     */
    public static void recordMapEvent(String event, Map<String, Object> data) {
        recordProperties(event, data, false);
    }

    public static void recordPurchase(String orderId, String currency, String productId, String productName, String category, double amount) {
        recordDetailedPurchase(orderId, currency, productId, productName, category, amount, null, null, null, null);
    }

    /**
     * Any exception from AdjustTracker is printed and swallowed, so a failure there never stops
     * the main record that was already sent.
     */
    private static void trackEvent(String event) {
        try {
            AdjustTracker.trackPlainEventDebug(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's flag is passed into the disableTracking slot of recordMapTracked.
     */
    public static void recordProperties(String event, Map<String, Object> data, boolean skipPurchaseTrack) {
        recordMapTracked(event, data, skipPurchaseTrack, true);
    }

    /**
     * Three steps run in order. First a DefaultHeaders map is recorded with tracking enabled. Then
     * an event with a null map is recorded with tracking disabled. Finally a backend event is
     * sent. The first and third steps each have their own try block, so a failure in one does not
     * skip the steps after it.
     */
    public static void start(final Context context) {
        if (sdkCore != null) {
            sdkCore.start(context);
            try {
                DefaultHeaders defaultHeaders = new DefaultHeaders();
                recordMapTracked(StringDecoder.decode(new byte[]{
                }, ""), defaultHeaders, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recordMapTracked(StringDecoder.decode(new byte[]{
            }, ""), null, true, false);
            try {
                AnalyticsBackend.sendEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{
                }, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void recordIntEvent(String event, int value) {
        recordCount(event, value, false);
    }

    public static void recordObject(String event, JSONObject payload) {
        recordJsonObject(event, payload, false);
    }

    public static void recordEvent(String category, String eventName) {
        recordEventTracked(category, eventName, false);
    }

    /**
     * Forwards the resume callback to the tracker. If there is no tracker, it returns without
     * logging an error.
     */
    private static void onResume() {
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        final ViewCallback t = tracker;
        if (t == null) {
            return;
        }
        t.onResume();
    }

    /**
     * The payload string is parsed into a JSONObject first. If the JSON is malformed, the parse
     * throws, the error is printed, and nothing is recorded.
     */
    public static void recordJson(String category, String payload, boolean override) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        try {
            recordJsonObject(category, new JSONObject(payload), override);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onResume, but logs an error when the tracker is missing.
     */
    static void onPause() {
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        final ViewCallback t = tracker;
        if (t == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        t.onPause();
    }

    public static String getUid() {
        return UserInfo.getUid();
    }

    /**
     * Sends a request with an empty NullJsonParam body, always with tracking disabled.
     */
    public static void sendHeartbeat() {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new NullJsonParam(), true);
    }

    // Intentionally does nothing.
    public static void setOptIn(boolean value) {
    }

    /**
     * Only sets a global flag; it does not check the tracker.
     */
    public static void setActive(boolean active) {
        AppFlags.active = active;
    }

    /**
     * Writes the value under a decoded preference key using the app context. getSavedId reads it
     * back.
     */
    public static void saveUserId(String value) {
        String key = StringDecoder.decode(new byte[]{
        }, "");
        DeviceUtils.putString3(AppContext.getContext(), key, value);
    }

    /**
     * Returns true when ReportConfig reports the current id as the default. init uses this to
     * choose OnlineTracker over EventUploader2.
     */
    public static boolean isConfigured() {
        return ReportConfig.isCurrentIdDefault();
    }

    public static void init() {
    }

    /**
     * Each call produces two records, and both happen only when the tracker exists. First,
     * sendPurchaseEvent builds a nested JSON record and sends it through recordObject, with
     * tracking enabled. Second, an AdEventData holding every argument is sent through
     * sendRequestDefault, with tracking disabled.
     */
    public static void recordDetailedPurchase(String event, String orderId, String currency, String brand, String storeName,
                                              double amount, String subscriptionName, String tax,
                                              String events, String subscriptionId) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + event + StringDecoder.decode(new byte[]{
        }, "") + orderId + StringDecoder.decode(new byte[]{
        }, "") + storeName + StringDecoder.decode(new byte[]{
        }, "") + amount);
        sendPurchaseEvent(orderId, storeName, amount, subscriptionName, tax, events, subscriptionId, null, null);
        sendRequestDefault(StringDecoder.decode(new byte[]{
        }, ""),
                new AdEventData(event, orderId, currency, brand, storeName, amount, subscriptionName, tax, events, subscriptionId)
        );
    }

    public static void recordRawEvent(String event, String payload) {
        recordJson(event, payload, false);
    }

    /**
     * Same two-record flow as recordDetailedPurchase, but the customer name, email and address
     * fields are carried into both records.
     */
    public static void recordFullPurchase(String event, String orderId, String currency, String brand, String storeName,
                                          double amount, String subscriptionName, String tax,
                                          String firstname, String lastname, String email,
                                          String address) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + event + StringDecoder.decode(new byte[]{
        }, "") + orderId + StringDecoder.decode(new byte[]{
        }, "") + storeName + StringDecoder.decode(new byte[]{
        }, "") + amount + StringDecoder.decode(new byte[]{
        }, "") + subscriptionName + StringDecoder.decode(new byte[]{
        }, "") + email);
        sendPurchaseEvent(orderId, storeName, amount, subscriptionName, tax, firstname, lastname, email, address);
        sendRequestDefault(StringDecoder.decode(new byte[]{
        }, ""),
                new AdEventData(event, orderId, currency, brand, storeName, amount, subscriptionName, tax, firstname, lastname,
                        email, address)
        );
    }

    public static void logEvent(String category, String action) {
        recordTextEvent(category, action, false);
    }

    /**
     * Every record in the class passes through here. disableTracking is passed to the tracker
     * unchanged.
     */
    private static void sendRequest(String type, JsonSerializable messageBody, boolean disableTracking) {
        final ViewCallback t = tracker;
        if (t == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        t.track(type, messageBody, disableTracking);
    }

    /**
     * Builds a data object with nine fields and nests it in a root object next to a decoded
     * constant, then records the root. Android's JSONObject drops a key whose value is put as
     * null, so absent optional strings are left out rather than stored as null. The amount goes
     * through put(String, double), which throws for NaN or infinity. For example, an amount of
     * Double.NaN lands in the catch block and no purchase record is sent.
     */
    private static void sendPurchaseEvent(String orderId, String currency, double amount, String brand, String storeName,
                                          String subscriptionName, String tax, String firstname,
                                          String lastname) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{
            }, ""), currency);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), orderId);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), brand);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), storeName);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), subscriptionName);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), tax);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), amount);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), firstname);
            data.put(StringDecoder.decode(new byte[]{
            }, ""), lastname);
            root.put(StringDecoder.decode(new byte[]{
            }, ""), StringDecoder.decode(new byte[]{
            }, ""));
            root.put(StringDecoder.decode(new byte[]{
            }, ""), data);
            recordObject(StringDecoder.decode(new byte[]{
            }, ""), root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A category that ends with a decoded suffix is also sent to AdjustTracker after the main
     * request. An empty category is logged but never sent.
     */
    public static void recordEventTracked(String category, String action, boolean disableTracking) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + category);
        if (TextUtils.isEmpty(category)) {
            return;
        }
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new TypeTargetParam(category, action), disableTracking);
        if (category.endsWith(StringDecoder.decode(new byte[]{
        }, ""))) {
            trackEvent(category);
        }
    }

    /**
     * Unlike the other recorders, this one does not check for an empty category, so any name,
     * including null, is passed on to NameJsonObjectParam.
     */
    public static void recordJsonObject(String category, JSONObject payload, boolean disableTracking) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new NameJsonObjectParam(category, payload), disableTracking);
    }

    /**
     * Used by the purchase methods, so their AdEventData records always go out with tracking
     * disabled.
     */
    private static void sendRequestDefault(String type, JsonSerializable messageBody) {
        sendRequest(type, messageBody, true);
    }

    /**
     * After the request is sent, the event name is always echoed to AdjustTracker, no matter what
     * disableTracking was.
     */
    public static void recordCount(String event, int count, boolean disableTracking) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + event);
        if (TextUtils.isEmpty(event)) {
            return;
        }
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new IntValueParam(event, count), disableTracking);
        trackEvent(event);
    }

    /**
     * Rejects uid values of zero or below as well as an empty token or url. For example,
     * postSession(0, "t", "u") only logs an error. Valid input is posted to the app handler as a
     * UidUpdateTask.
     */
    public static void postSession(long uid, String token, String url) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        if (uid <= 0 || TextUtils.isEmpty(token) || TextUtils.isEmpty(url)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        AppContext.getHandler().post(new UidUpdateTask(uid, token, url));
    }

    /**
     * The second argument is sent next to the event as a TypeValueParam. An empty event is dropped
     * after the log line.
     */
    public static void recordTextEvent(String event, String darkMode, boolean disableTracking) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        if (TextUtils.isEmpty(event)) {
            return;
        }
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new TypeValueParam(event, darkMode), disableTracking);
    }

    /**
     * An empty event name stops the call after logging. The map is passed to NameMapParam as it
     * is, even when it is null, as start does.
     */
    public static void recordMapTracked(String event, Map<String, Object> data, boolean disableTracking, boolean skipPurchaseTrack) {
        if (tracker == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{
            }, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, ""));
        if (TextUtils.isEmpty(event)) {
            return;
        }
        sendRequest(StringDecoder.decode(new byte[]{
        }, ""), new NameMapParam(event, data), disableTracking);
    }

    /**
     * Reads the value stored by saveUserId back through DeviceUtils, passing an empty string as
     * the default argument.
     */
    public static String getSavedId() {
        String key = StringDecoder.decode(new byte[]{
        }, "");
        return DeviceUtils.getString3(AppContext.getContext(), key, "");
    }

    /**
     * AppContext is initialized on every call, but once a tracker exists the method returns before
     * changing the current id. A second call with a different id therefore does not switch ids.
     */
    public static void init(Application application, String value) {
        AppContext.init(application);
        if (tracker != null) {
            return;
        }
        ReportConfig.setCurrentId(value);
        Log.v(TAG, StringDecoder.decode(new byte[]{
        }, "") + value);
        // Stores the current time in milliseconds as the initialization timestamp.
        DeviceUtils.putLong3(AppContext.getContext(), StringDecoder.decode(new byte[]{
        }, ""), System.currentTimeMillis());
        // Any failure while creating the SDK core is swallowed. sdkCore may then be left non-null
        // but not initialized, and start will still call it.
        try {
            sdkCore = new SdkCore();
            sdkCore.initialize(application, new ReportListener());
        } catch (Exception e) {
        }
        // A constructor that throws here leaves tracker null. Every later call then takes the
        // log-and-return path, and a later init can retry.
        try {
            if (isConfigured()) {
                tracker = new OnlineTracker();
                Log.v(TAG, StringDecoder.decode(new byte[]{
                }, "") + value);
            } else {
                tracker = new EventUploader2();
                Log.v(TAG, StringDecoder.decode(new byte[]{
                }, "") + value);
            }
        } catch (Exception e) {
        }
    }


}
