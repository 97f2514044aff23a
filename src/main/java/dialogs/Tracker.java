/*
 * A singleton facade that forwards game-side calls to the app's analytics, remote-config, privacy,
 * purchase, exchange and session services, and relays activity lifecycle callbacks to several of
 * them in a fixed order. The report methods read elapsed time and the first-launch flag from
 * AppContextHolder, then funnel through sendTimedEvent, which builds one JSON payload per event
 * and records it through Analytics. init reports network state, connects the session if it is
 * closed and starts analytics. The dialog call goes to DialogManager, which in turn asks this
 * class for the session token when it opens a store page.
 */
package dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.AdjustTracker;

import app.MediationInit;
import app.analytics.Analytics;
import app.billing.BillingFacade;
import app.config.PrivacyManager;
import app.config.RemoteConfigManager;
import app.exchange.ExchangeService;
import app.exchange.PurchaseManager;
import app.exchange.ServerTimeSync;
import app.helper.NetworkStatus;
import app.session.SessionManager;

import backend.AnalyticsBackend;
import messaging.ConfigLoader;
import referrer.ReferrerManager;
import codec.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private long startTime = System.currentTimeMillis();
    /**
     * Incremented once per reportFrameCount call; as an int it wraps to negative after about 2.1
     * billion calls.
     */
    private int frameCount = 0;

    private Tracker() {}

    /**
     * Builds a JSON object holding the event key, adds the duration only when it lies strictly
     * between 0 and 120000 ms, and adds a flag only in debug mode, then records it under one fixed
     * event name. For example 5000 is included, while -1 from reportNetworkState or 150000 is
     * dropped, and the event still goes out without a time. Any JSON or analytics failure is
     * printed and ignored.
     */
    private void sendTimedEvent(String key, long durationMs, boolean isDebug) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {},""), key);
            if (durationMs > 0 && durationMs < 120000) {
                payload.put(StringDecoder.decode(new byte[] {},""), durationMs);
            }
            if (isDebug) {
                payload.put(StringDecoder.decode(new byte[] {},""), true);
            }
            Analytics.recordWithPayload(StringDecoder.decode(new byte[] {},""), payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /**
     * Debug mode here means only that AppContextHolder.isFirstLaunch() returned true; no other
     * setting is consulted.
     */
    private boolean isDebugMode() {
        return com.unity3d.sdk.core.AppContextHolder.isFirstLaunch();
    }

    public String getLocalString() {
        return app.config.SessionManager.getInstance().getStoredToken();
    }

    public float getMinAdInterval() {
        return RemoteConfigManager.getInstance().getClientScale();
    }

    /**
     * The network-state events are recorded before Analytics.start runs, and connect is called
     * only when isClosed reports true, so a second init on an open session skips the connect.
     */
    public void init(Context context) {
        reportNetworkState();

        // start connection
        if (SessionManager.getInstance().isClosed()) {
            SessionManager.getInstance().connect();
        }

        Analytics.start(context);
    }

    public void queryExchanges(List<Integer> types) {
        ExchangeService.getInstance().queryExchange(types);
    }

    public void refreshExchanges(String eventName) {
        ExchangeService.getInstance().onRefresh(eventName);
    }

    public void trackScreen(String screenName) {
        ExchangeService.getInstance().onEvent(screenName);
    }

    public long getServerTime() {
        return ServerTimeSync.getInstance().getOffsetTime();
    }

    public void requestPurchase(String productId) {
        // Delegates with an empty payload string.
        requestPurchase(productId, "");
    }

    public boolean hasLocalKey(String key) {
        return RemoteConfigManager.getInstance().isFlagEnabled(key);
    }

    public void showDialog(String message, boolean closeApp, String marketPackage, String url) {
        DialogManager.getInstance().showDialog(message, closeApp, marketPackage, url);
    }

    public float getLocalFloat(String key, float defaultValue) {
        return RemoteConfigManager.getInstance().getFloat(key, defaultValue);
    }

    /**
     * Passes the application and a string from StringDecoder to Analytics.init; init(Context)
     * later calls Analytics.start.
     */
    public void initSdk(Application application) {
        Analytics.init(application, StringDecoder.decode(new byte[] {},""));
    }

    public boolean getLocalBoolean(String key, boolean defaultValue) {
        return RemoteConfigManager.getInstance().getBoolean(key, defaultValue);
    }

    public boolean isBillingReady() {
        return PurchaseManager.getInstance().isAvailable();
    }

    public void requestExchangeCode(int type, String code) {
        ExchangeService.getInstance().requestExchangeCode(type, code);
    }

    /**
     * Pause, resume, launch, exit and frame reports share one shape: read total elapsed time and
     * the debug flag, then send one timed event under a key of their own.
     */
    public void reportPauseTime() {
        long totalTime = com.unity3d.sdk.core.AppContextHolder.getElapsedTime();
        boolean isDebug = isDebugMode();

        sendTimedEvent(StringDecoder.decode(new byte[] {},""), totalTime, isDebug);
    }

    public void reportResumeTime() {
        long totalTime = com.unity3d.sdk.core.AppContextHolder.getElapsedTime();
        boolean isDebug = isDebugMode();

        sendTimedEvent(StringDecoder.decode(new byte[] {},""), totalTime, isDebug);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Attaching here pairs with BillingFacade.release in onActivityDestroyed for the same
        // activity.
        PurchaseManager.getInstance().attach(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        BillingFacade.release(activity);
    }

    public void onActivityPaused(Activity activity) {
        // Pause fans out in this order: a ConfigLoader dispatch with code 7 and no payload, then
        // AnalyticsBackend, AdjustTracker, MediationInit and PurchaseManager; resume mirrors it
        // with code 6.
        ConfigLoader.getInstance().dispatch(7, null);
        AnalyticsBackend.onPause(activity);
        AdjustTracker.onPause();
        MediationInit.onPause(activity);
        PurchaseManager.getInstance().onPause(activity);
    }

    public void onActivityResumed(Activity activity) {
        ConfigLoader.getInstance().dispatch(6, null);
        AnalyticsBackend.onResume(activity);
        AdjustTracker.onResume();
        MediationInit.onResume(activity);
        PurchaseManager.getInstance().onResume(activity);
    }

    public void onNetworkChanged() {
        // Dispatches code 4 with the current network status read from the application context.
        ConfigLoader.getInstance().dispatch(4, NetworkStatus.get(com.unity3d.sdk.core.AppContextHolder.getContext()));
    }

    public String getLocalStringOr(String key, String defaultValue) {
        return RemoteConfigManager.getInstance().getString(key, defaultValue);
    }

    public void refreshExchanges() {
        ExchangeService.getInstance().refreshExchanges();
    }

    public void resumeConnection() {
        SessionManager.getInstance().resumeConnection();
    }

    public void reportLaunchTime() {
        long totalTime = com.unity3d.sdk.core.AppContextHolder.getElapsedTime();
        boolean isDebug = isDebugMode();

        sendTimedEvent(StringDecoder.decode(new byte[] {},""), totalTime, isDebug);
    }

    /**
     * DialogManager.openTarget passes this value along when it opens a store page.
     */
    public String getSessionToken() {
        return PrivacyManager.getInstance().getConfigId();
    }

    public void reportFrameCount() {
        frameCount++;
        long totalTime = com.unity3d.sdk.core.AppContextHolder.getElapsedTime();
        boolean isDebug = isDebugMode();

        sendTimedEvent(StringDecoder.decode(new byte[] {},""), totalTime, isDebug);
    }

    public float getSampleRate() {
        return PrivacyManager.getInstance().getDefaultWeight();
    }

    public void reportNetworkState() {
        boolean isDebug = isDebugMode();

        // Both events carry a duration of -1, which sendTimedEvent drops, so each holds only its
        // key and perhaps the debug flag.
        sendTimedEvent(StringDecoder.decode(new byte[] {},""), -1, isDebug);
        sendTimedEvent(StringDecoder.decode(new byte[] {},""), -1, isDebug);
    }

    public boolean resolveConsent() {
        return PrivacyManager.getInstance().resolveConsent();
    }

    public void refreshConsent() {
        PrivacyManager.getInstance().refreshConsent();
    }

    public void reportExitTime() {
        long totalTime = com.unity3d.sdk.core.AppContextHolder.getElapsedTime();
        boolean isDebug = isDebugMode();

        sendTimedEvent(StringDecoder.decode(new byte[] {},""), totalTime, isDebug);
    }

    public String getLocalStringAlt() {
        return app.config.SessionManager.getInstance().getConfigJson();
    }

    public void requestPurchase(String productId, String payload) {
        PurchaseManager.getInstance().requestPurchase(productId, payload);
    }

    public void consumePurchase(String productId) {
        PurchaseManager.getInstance().consumeItem(productId);
    }

    public void sendExchangeParams(int exchangeId, Map<String, String> params) {
        ExchangeService.getInstance().sendExchangeParams(exchangeId, params);
    }

    public void initTracking(Application application) {
        ReferrerManager.getInstance().init(application);
    }

    /**
     * The parameter is always put, but the value only when non-empty, so a null or empty value
     * sends a one-entry map; a new HashMap is built on each call.
     */
    public void sendExchangeParam(int exchangeId, String parameter, String parameterValue) {
        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(new byte[] {},""), parameter);
        if (!TextUtils.isEmpty(parameterValue)) {
            params.put(StringDecoder.decode(new byte[] {},""), parameterValue);
        }

        sendExchangeParams(exchangeId, params);
    }

    public void onLoadStub() {
    }

    public void onUnloadStub() {
    }

    public boolean isStubbed() {
        return false;
    }
}
