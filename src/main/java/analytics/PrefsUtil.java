package analytics;

import org.json.JSONObject;

// JSON helpers of the Adjust glue: put a value under a key, ignoring a failed put.
class PrefsUtil {

    static void putJsonValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With org.json a null value removes the key instead of storing null.
     */
    static void putJsonString(JSONObject json, String key, String value) {
        putJsonValue(json, key, value);
    }

    static void putJsonLong(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
