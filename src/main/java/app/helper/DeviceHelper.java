package app.helper;

import android.os.Build;

import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.StorageKeys;

import org.json.JSONObject;

import app.PrefsHelper;
import app.analytics.DeviceInfo;

/**
 * Device facts that the game's JS asks for (JsBridge.getDeviceV, getGvString).
 */
public class DeviceHelper {

    // The device description: maker, model, Android release and API level, as JSON.
    public static String getDeviceValue() {
        JSONObject device = new JSONObject();
        // If a put fails, the fields put before it stay and the JSON is still returned.
        try {
            device.put("manufacturer", DeviceInfo.getManufacturer());
            device.put("model", DeviceInfo.getModel());
            device.put("os", Build.VERSION.RELEASE);
            // sdk goes in as an int, while os is the release name string.
            device.put("sdk", Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device.toString();
    }

    // The advertising id stored under StorageKeys.IDFA_KEY, or "" while none is stored.
    public static String getGeneralValue() {
        try {
            return PrefsHelper.getString(AppContextHolder.getContext(), StorageKeys.IDFA_KEY, "");
        } catch (ClassCastException e) {
            return "";
        }
    }
}
