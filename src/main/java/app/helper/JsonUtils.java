/*
 * Typed getters over org.json objects that return the caller's default instead of throwing. Each
 * method checks has(key), calls the matching typed getter, and lets any exception fall through to
 * the default, whether the value can't be converted or json itself is null.
 */
package app.helper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class for JSON parsing.
 */
public class JsonUtils {

    public static boolean getBoolean(final JSONObject json, final String key, final boolean defaultValue) {
        try {
            // Checking has(key) first lets an absent key return the default without an exception;
            // a present key whose value can't be converted throws JSONException, which is caught
            // below.
            if (json.has(key)) {
                return json.getBoolean(key);
            }
        } catch (final Exception e) {
        }

        return defaultValue;
    }

    public static double getDouble(final JSONObject json, final String key, final double defaultValue) {
        try {
            if (json.has(key)) {
                return json.getDouble(key);
            }
        } catch (final Exception e) {
        }

        return defaultValue;
    }

    public static int getInt(final JSONObject json, final String key, final int defaultValue) {
        try {
            if (json.has(key)) {
                // org.json converts numbers and numeric strings, so a stored 3.7 or "3.7" yields 3
                // here.
                return json.getInt(key);
            }

        } catch (final Exception e) {
        }

        return defaultValue;
    }

    public static JSONArray getJSONArray(final JSONObject json, final String key, final JSONArray defaultValue) {
        try {
            if (json.has(key)) {
                return json.getJSONArray(key);
            }

        } catch (final Exception e) {
        }

        return defaultValue;
    }

    public static JSONObject getJSONObject(final JSONObject json, final String key, final JSONObject defaultValue) {
        try {
            if (json.has(key)) {
                return json.getJSONObject(key);
            }

        } catch (final Exception e) {
        }

        return defaultValue;
    }

    public static long getLong(final JSONObject json, final String key, final long defaultValue) {
        try {
            if (json.has(key)) {
                return json.getLong(key);
            }
        } catch (final Exception e) {
        }

        return defaultValue;
    }

    public static String getString(final JSONObject json, final String key, final String defaultValue) {
        try {
            if (json.has(key)) {
                // Non-string values are converted to their string form, so a stored 42 returns
                // "42".
                return json.getString(key);
            }
        } catch (final Exception e) {
        }

        return defaultValue;
    }

}
