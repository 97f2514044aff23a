/*
 * Holds the remote ad configuration and hands its sections to the ad, settings and attribution
 * components. The config is read lazily from a cached file until onConfigLoaded replaces it with
 * the server's copy. onConfigLoaded then collects per-group values from extraParams for
 * attribution and serializes each present section to JSON for AdManager or SettingsManager. The
 * typed getters read from the extras map and fall back to a caller default when the key is
 * missing. saveConfigSection writes one nested object from a raw response to a file.
 */
package app.config;

import adconfig.AdConfig2;
import app.ad.model.SdkAuthResult;
import app.ads.AdManager;
import app.ads.AppUtils;
import ads.settings.SettingsManager;
import analytics.AdjustTracker;
import params.ParamsSync;
import codec.StringDecoder;

import android.text.TextUtils;
import android.util.Log;

import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.SdkInitializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    private static String TAG = StringDecoder.c(new byte[]{}, "" );

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    private String pendingKey = "";

    /**
     * Returns a config only when the file is non-empty and Gson yields an object with a version;
     * an empty file, a null parse or a missing version all give null.
     */
    private AdConfig2.AdConfigResponse loadCachedConfig() {

        String configJson = AppUtils.readFileContents(AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), true);

        if ( !TextUtils.isEmpty(configJson) ) {

            AdConfig2.AdConfigResponse cachedConfig = SdkInitializer.getGson().fromJson(configJson, AdConfig2.AdConfigResponse.class);

            if ( cachedConfig != null && cachedConfig.version != null ) {
                return cachedConfig;
            }

        }

        return null;

    }

    /**
     * Stays null until getConfig finds a valid cached copy or onConfigLoaded sets one; while null,
     * every getConfig call reads the file again.
     */
    private AdConfig2.AdConfigResponse config = null;

    // Hooks take precedence over flags
    public Map<String, Object> getNetOptMap() {

        if ( getConfig() != null ) {
            if ( getConfig().hooks != null ) return getConfig().hooks;
            else if ( getConfig().flags != null ) return getConfig().flags;
        }

        return null;

    }

    /**
     * Reads the field directly instead of getConfig, so it returns 0 until something else has
     * loaded the config.
     */
    public float getClientScale() {

        try {
            if ( config != null && config.client != null ) {
                return config.client.ratio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0.0f;

    }

    public AdConfig2.AdConfigResponse getConfig() {

        if ( config == null ) {
            this.config = loadCachedConfig();
        }

        return config;

    }

    public void onConfigLoaded( SdkAuthResult loginResult ) {

        // loginResult itself must be non-null; a null data returns before the current config is
        // touched.
        SdkAuthResult.SdkAuthData data = loginResult.data;

        if ( data == null ) return;

        AdConfig2.AdConfigResponse sdkInfo = data.sdkInfo;

        // A non-null sdkInfo replaces the config even without a version; getConfig below falls
        // back to the cache only if config is still null.
        if ( sdkInfo != null ) {
            config = sdkInfo;
        }

        getConfig();

        // Any exception in this block, including a null extraParams, is swallowed and the sections
        // below still apply.
        if ( config != null && config.version != null ) {

            try {

                Map<String, Map<String, String>> extraParams = config.extraParams;

                Iterator<Map.Entry<String, Map<String, String>>> iterator = extraParams.entrySet().iterator();

                Map<String, String> extraData = new HashMap<String, String>();

                while ( iterator.hasNext() ) {

                    Map.Entry<String, Map<String, String>> entry = iterator.next();

                    // Keeps one value per group under a fixed inner key; groups whose map is null
                    // are skipped. Example: groups a with a value under that key and b null give a
                    // map holding only a.
                    if ( entry.getValue() != null ) {
                        extraData.put( entry.getKey(), entry.getValue().get( StringDecoder.c(new byte[]{}, "" ) ) );
                    }

                }

                // Attribution tokens are set and params synced only when at least one group
                // produced an entry.
                if ( !extraData.isEmpty() ) {

                    AdjustTracker.setEventTokens( extraData );

                    new ParamsSync().sync();

                }

            } catch (Exception e) {
            }

        }

        if ( config != null && config.version != null ) {

            if ( config.networkStrategies != null && !config.networkStrategies.isEmpty() ) {
                AdManager.getInstance().applyRewardConfig( SdkInitializer.getGson().toJson(config.networkStrategies) );
            } else {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
            }

            // Unlike the other sections, a missing or empty settings section still saves, with an
            // empty string.
            if ( config.settings != null && !config.settings.isEmpty() ) {
                SettingsManager.getInstance().saveSettingsIfPresent( SdkInitializer.getGson().toJson(config.settings) );
            } else {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
                SettingsManager.getInstance().saveSettings("");
            }

            if ( config.bidding != null ) {
                AdManager.getInstance().applyVideoConfig( SdkInitializer.getGson().toJson(config.bidding) );
            } else {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
            }

            // The waterfall is preferred; the network list is the fallback
            if ( config.waterfall != null ) {
                AdManager.getInstance().applyWaterfallConfig( SdkInitializer.getGson().toJson(config.waterfall) );
            } else {
                if ( config.networks != null && !config.networks.isEmpty() ) {
                    AdManager.getInstance().applyWaterfallConfig( SdkInitializer.getGson().toJson(config.networks) );
                } else {
                    Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
                }
            }

            if ( config.loadStrategies != null && !config.loadStrategies.isEmpty() ) {
                AdManager.getInstance().applyInterstitialConfig( SdkInitializer.getGson().toJson(config.loadStrategies) );
            } else {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
            }

            if ( config.networkInfos != null && !config.networkInfos.isEmpty() ) {
                AdManager.getInstance().applyNetworkConfig( SdkInitializer.getGson().toJson(config.networkInfos) );
            } else {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
            }

            if ( config.options != null && !config.options.isEmpty() ) {
                AdManager.getInstance().setDeviceToken(SdkInitializer.getGson().toJson(config.options));
            } else {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
            }

            if ( config.networkGroups != null && !config.networkGroups.isEmpty() ) {
                AdManager.getInstance().applyMediationConfig( SdkInitializer.getGson().toJson(config.networkGroups) );
            } else {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );
            }

        } else {

            Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) );

        }

    }

    /**
     * A missing key yields false.
     */
    public boolean isFlagEnabled(String key) {
        return getBoolean(key, false);
    }

    /**
     * A present key is parsed from its string form; example "1.5" gives 1.5 and "abc" prints a
     * trace and returns the default.
     */
    public float getFloat(String key, float defaultValue) {

        Map<String, Object> data = null;

        AdConfig2.AdConfigResponse config = getConfig();
        if ( config != null && config.extras != null ) data = config.extras;

        if ( data != null && data.containsKey(key) ) {

            float value = defaultValue;

            String strVal = data.get(key).toString();

            try {
                value = Float.parseFloat(strVal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return value;
        }

        Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) + key );

        return defaultValue;
    }

    /**
     * Accepts "true" in any case, or a number equal to 1. Example: "1" fails parseBoolean but is
     * not "false", so the double check makes it true; "0" gives false. Text like "yes" first sets
     * value to false, then both number parses fail, so the result is false even when the default
     * is true.
     */
    public boolean getBoolean(String key, boolean defaultValue) {

        Map<String, Object> data = null;

        AdConfig2.AdConfigResponse config = getConfig();
        if ( config != null && config.extras != null ) data = config.extras;

        if ( data != null && data.containsKey(key) ) {

            boolean value = defaultValue;

            String strVal = data.get(key).toString();

            try {
                value = Boolean.parseBoolean(strVal);
                if ( !value && !"false".equalsIgnoreCase(strVal) ) value = Double.parseDouble(strVal) == 1.0;

            } catch (Exception e) {

                e.printStackTrace();

                // Numeric fallback: 1 counts as true
                try {
                    if ( Double.parseDouble(strVal) == 1.0 ) value = true;
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

            }

            return value;
        }

        Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) + key );

        return defaultValue;
    }

    /**
     * A present key returns the value's string form; the default is used only when the key is
     * absent.
     */
    public String getString(String key, String defaultValue) {

        Map<String, Object> data = null;

        AdConfig2.AdConfigResponse config = getConfig();
        if ( config != null && config.extras != null ) data = config.extras;

        if ( data != null && data.containsKey(key) ) {

            String value = defaultValue;

            try {
                value = data.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return value;
        }

        Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) + key );

        return defaultValue;
    }

    /**
     * Descends two levels of nested objects and writes the inner object only if it has a non-empty
     * marker field. A missing outer object or bad JSON throws inside the try, so nothing is
     * written.
     */
    public void saveConfigSection(String configJson) {

        try {

            JSONObject root = new JSONObject( configJson );

            JSONObject data = root.getJSONObject( StringDecoder.c(new byte[]{}, "" ) );

            if (!data.has(StringDecoder.c(new byte[]{}, "" ))) {
                return;
            }

            JSONObject obj = data.getJSONObject( StringDecoder.c(new byte[]{}, "" ) );

            if ( !obj.has( StringDecoder.c(new byte[]{}, "" ) ) || TextUtils.isEmpty( obj.getString( StringDecoder.c(new byte[]{}, "" ) ) ) ) return;

            String strConfig = obj.toString();

            if ( !TextUtils.isEmpty( strConfig ) ) {
                AppUtils.writeFileContents(AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), strConfig, true );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
