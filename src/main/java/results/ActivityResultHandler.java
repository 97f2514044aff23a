package results;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONArray;

import callbacks.AdListener;

/**
 * Hands the answers to the game's permission and settings requests (JsBridge.postIEvent → ProcessRequestTask)
 * back to the game's JS, with the request code that the game chose.
 */
public class ActivityResultHandler {

    private static final ActivityResultHandler INSTANCE = new ActivityResultHandler();

    private ActivityResultHandler() {
    }

    public static ActivityResultHandler getInstance() {
        return INSTANCE;
    }

    // Back from a settings page (usage access or the app's details); the game asks JsBridge.checkPermission again.
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Sent as "requestCode,resultCode", e.g. "7,-1" for RESULT_OK; the returned Intent is not
        // forwarded.
        AdListener.callGame("onActivityResult", requestCode + "," + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JSONArray names = new JSONArray();
        JSONArray granted = new JSONArray();
        for (int i = 0; i < permissions.length; i++) {
            names.put(permissions[i]);
            // A permission with no matching result counts as not granted, e.g. when grantResults
            // is shorter.
            granted.put(i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        // E.g. 3,["android.permission.CAMERA"],[true]: the code, then the names and the grants in
        // the same order.
        AdListener.callGame("onRequestPermissionsResult", requestCode + "," + names + "," + granted);
    }
}
