/*
 * Holds the app's ad settings in one shared instance, built once when the class loads. init()
 * reads a saved settings string through AppUtils, parses it into a key/value cache, fills the
 * inner store with built-in defaults and then overrides them from the cache when the SDK is
 * enabled and the saved data is complete. The getters only read from the store, so they return
 * null or defaults until init() has run. saveSettings and saveSettingsIfPresent only write the raw
 * string; it is parsed and applied on the next init().
 */
package ads.settings;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.sdk.core.DecodedStringConstants;
import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.UnitySdkCore;

import codec.StringDecoder;
import app.ads.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SettingsManager {

    /**
     * Created eagerly; the constructor only builds an empty store, and nothing is read until
     * init() is called.
     */
    private static final SettingsManager instance = new SettingsManager();
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    private final String userIdKey = StringDecoder.decode(new byte[]{}, "");
    private final String mediationKeyName = StringDecoder.decode(new byte[]{}, "");
    private final String regionKey = StringDecoder.decode(new byte[]{}, "");
    private final String sdkKey = StringDecoder.decode(new byte[]{}, "");

    /**
     * Starts as an empty map and is replaced whole, never changed in place; after init() it may be
     * handed to the store as its settings map, so both refer to the same object.
     */
    private Map<String, String> cache = new HashMap<>();
    private SettingsStore store;

    private SettingsManager() {
        store = new SettingsStore();
    }

    /**
     * Leaves the cache unchanged when the stored string is empty, cannot be parsed (null) or
     * parses to an empty object; any exception is printed and swallowed, so init() carries on with
     * defaults.
     */
    private void loadSavedSettings() {
        try {
            String enc = AppUtils.getDecryptedString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""),
                    "");
            if (TextUtils.isEmpty(enc)) {
                return;
            }
            Map<String, String> result = parseSettings(enc);
            if (result == null) {
                return;
            }
            if (!result.isEmpty()) {
                cache = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored string again rather than trusting the cache, then requires non-empty user
     * id and sdk entries in the cache; for example, saved JSON holding only a user id gives false,
     * so the defaults stay.
     */
    private boolean hasValidSettings() {
        String enc = AppUtils.getDecryptedString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(enc)) {
            return false;
        }
        if (TextUtils.isEmpty(cache.get(userIdKey))) {
            return false;
        }
        if (TextUtils.isEmpty(cache.get(sdkKey))) {
            return false;
        }
        return true;
    }


    /**
     * Returns null for empty input or on any parse exception, dropping the whole map rather than
     * part of it; keys that are empty are skipped.
     */
    private Map<String, String> parseSettings(String settings) {
        if(TextUtils.isEmpty(settings)) {
            return null;
        }
        try {
            JSONObject jSettings = new JSONObject(settings);
            Map<String, String> settingsMap = new HashMap<>();
            Iterator<String> keys = jSettings.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                String value;
                if(TextUtils.isEmpty(key)) {
                    continue;
                }
                if (jSettings.has(key)) {
                    value = jSettings.getString(key);
                } else {
                    value = "";
                }

                // entries whose value equals the decoded marker are left out
                if(TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                    continue;
                }
                settingsMap.put(key, value);
            }
            return settingsMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SettingsManager getInstance() {
        return instance;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; it only decides whether the store
     * contents are logged at the end of init().
     */
    private boolean isDebug() {
        return (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Writes the string as given, even when empty or null, which replaces what was saved; the
     * cache and store are not updated until the next init().
     */
    public void saveSettings(String settings) {
        AppUtils.setEncryptedString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), settings);
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so in both cases the previously saved
     * value is kept.
     */
    public void saveSettingsIfPresent(String settings) {
        if(TextUtils.isEmpty(settings)) {
            return;
        }
        AppUtils.setEncryptedString(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), settings);
    }

    /**
     * Returns the array reference set by init() with no copy made here, or null before init().
     */
    public String[] getNetworks() {
        return store.getNetworks();
    }

    /**
     * Loading must come first so hasValidSettings sees the cache; the defaults are set
     * unconditionally, so a repeated call resets the store before applying saved values again.
     */
    public void init() {
        loadSavedSettings();

        String[] networks = DecodedStringConstants.textList;
        store.setNetworks(networks);
        store.setServerUrl(StringDecoder.decode(new byte[]{}, ""));
        store.setAdUnitId(StringDecoder.decode(new byte[]{}, ""));

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        store.setUserId(StringDecoder.decode(new byte[]{}, ""));
        store.setRegion(StringDecoder.decode(new byte[]{}, ""));
        store.setMediationKey("");
        // The default map may be null if the built-in string is empty or not valid JSON.
        store.setSettingsMap(parseSettings(StringDecoder.decode(new byte[]{}, "")));
        // saved settings override the defaults only when enabled and complete
        if (UnitySdkCore.isEnabled() && hasValidSettings()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            String userId = cache.get(userIdKey);
            if (!TextUtils.isEmpty(userId)) {
                store.setUserId(userId);
            }
            // Region and mediation key are copied even when missing from the cache, so a saved
            // object without a region makes getRegion() return null instead of the default.
            store.setRegion(cache.get(regionKey));
            store.setMediationKey(cache.get(mediationKeyName));
            // The store now holds the cache object itself, including entries that are not one of
            // the named keys.
            store.setSettingsMap(cache);
        }
        if (isDebug()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + store.describe());
        }
    }

    public String getRegion() {
        return store.getRegion();
    }

    public String getServerUrl() {
        return store.getServerUrl();
    }

    public String getUserId() {
        return store.getUserId();
    }

    public String getMediationKey() {
        return store.getMediationKey();
    }

    public Map<String, String> getSettingsMap() {
        return store.getSettingsMap();
    }

    public String getAdUnitId() {
        return store.getAdUnitId();
    }

    /**
     * Plain holder for the active values; every field stays null until init() sets it.
     */
    private class SettingsStore {
        private String userId;
        private String region;
        private String mediationKey;
        private String[] networks;
        private String serverUrl;
        private Map<String, String> settingsMap;
        private String adUnitId;

        public String[] getNetworks() {
            return networks;
        }

        public void setNetworks(String[] networks) {
            this.networks = networks;
        }


        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        /**
         * Appends a label before each field. The map uses its own toString and the networks use
         * Arrays.toString, which prints "null" when the array is null.
         */
        public String describe() {
            StringBuilder sb = new StringBuilder();

            sb.append(StringDecoder.decode(new byte[]{}, "")).append(userId).append("").
                    append(StringDecoder.decode(new byte[]{}, "")).append(region).append("").
                    append(StringDecoder.decode(new byte[]{}, "")).append(mediationKey).append("").
                    append(StringDecoder.decode(new byte[]{}, "")).append(settingsMap).append(StringDecoder.decode(new byte[]{}, ""))
                    .append(Arrays.toString(networks)).append(StringDecoder.decode(new byte[]{}, "")).append(serverUrl)
                    .append("").append(StringDecoder.decode(new byte[]{}, "")).append(adUnitId).append("");

            return sb.toString();
        }

        public String getServerUrl() {
            return this.serverUrl;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setSettingsMap(Map<String, String> settingsMap) {
            this.settingsMap = settingsMap;
        }

        public String getMediationKey() {
            return mediationKey;
        }

        public void setMediationKey(String mediationKey) {
            this.mediationKey = mediationKey;
        }

        public Map<String, String> getSettingsMap() {
            return settingsMap;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}
