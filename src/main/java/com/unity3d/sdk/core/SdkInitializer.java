/*
 * Runs one-time SDK startup: the first initialize call configures the shared JsonCodec with the
 * SettingsManager server URL, then starts tracking, analytics, ads, revenue, config, session and
 * exchange singletons in a fixed order, and last records an event with DefaultParams. The
 * two-argument overload takes mediation key and user id from SettingsManager.
 */
package com.unity3d.sdk.core;

import android.app.Application;
import android.util.Log;

import analytics.AdjustTracker;
import app.ads.AdManager;
import backend.AnalyticsBackend;
import codec.JsonCodec;
import messaging.ConfigLoader;
import codec.StringDecoder;
import dialogs.Tracker;
import app.exchange.ExchangeService;
import app.exchange.MessageRouter;
import app.exchange.PurchaseManager;
import app.exchange.ServerTimeSync;
import app.ads.AppUtils;
import app.analytics.Analytics;
import app.analytics.DebugLog;
import consent.OptionalModule;
import revenue.RevenueTracker;
import app.session.ReconnectScheduler;
import app.session.SessionManager;
import app.session.SocketConnection;
import ads.settings.SettingsManager;
import app.switches.FuncSwitch;

public class SdkInitializer {
    private static String TAG;
    private static final JsonCodec GSON;
    private static boolean initialized;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        GSON = new JsonCodec();
        initialized = false;
    }

    public static JsonCodec getGson() {
        return GSON;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Application application, boolean debug) {
        // The key and user id are read at call time, before the initialized check runs.
        initialize(application, debug, SettingsManager.getInstance().getMediationKey(), SettingsManager.getInstance().getUserId());
    }

    public static void initialize(Application application, boolean debug, String mediationKey, String userId) {
        // Only the first call initializes the SDK
        if (initialized) {
            return;
        }
        // The flag is set before any setup step, so a call made while setup is running, or after a
        // step throws, returns without repeating setup.
        initialized = true;
        Analytics.setOptIn(debug);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + SettingsManager.getInstance().getServerUrl() + StringDecoder.decode(new byte[]{}, "") + StringDecoder.decode(new byte[]{}, ""));
        JsonCodec.configure(SettingsManager.getInstance().getServerUrl(), false);
        // The listener is registered before AdjustTracker.init, so attribution changes reported
        // after that start reach it.
        AdjustTracker.setOnAttributionChangedListener(new AttributionListener());
        Tracker.getInstance().initSdk(application);
        // Analytics is switched off here, before the trackers and backends below start, when the
        // function switch reports disabled.
        if (FuncSwitch.getInstance().isFuncDisabled()) {
            Analytics.setEnabled(false);
        }
        AdjustTracker.init(application, userId);
        AnalyticsBackend.init(application, mediationKey);
        AdManager.getInstance().initialize(application);
        // The optional module starts only when UnitySdkCore.isOreoAndOff returns true.
        if (UnitySdkCore.isOreoAndOff()) {
            OptionalModule.getInstance().initialize(application);
        }
        RevenueTracker.getInstance().init();
        // This RevenueTracker comes from a different package than the one initialized above, and
        // both are initialized.
        app.revenue.RevenueTracker.getInstance().init();
        Tracker.getInstance().initTracking(application);
        ConfigLoader.getInstance().init();
        ServerTimeSync.getInstance().init();
        SocketConnection.getInstance().init();
        SessionManager.getInstance().init();
        ReconnectScheduler.getInstance().init();
        MessageRouter.getInstance().init();
        PurchaseManager.getInstance().init();
        ExchangeService.getInstance().init();
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + AppUtils.getProperty(application, StringDecoder.decode(new byte[]{}, "")));
        // The event is recorded only after every service above has been initialized.
        DefaultParams params = new DefaultParams();
        Analytics.recordMapEvent(StringDecoder.decode(new byte[]{}, ""), params);
    }
}
