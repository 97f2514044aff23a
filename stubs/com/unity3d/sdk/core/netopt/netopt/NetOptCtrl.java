// Stand-in for the entry point of an outside network-option module that the tree doesn't hold: it keeps and logs
// what it is handed and is never used with success.
package com.unity3d.sdk.core.netopt.netopt;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * PrivacyManager hands it the server's option config (JSON) and the user id when consent changes ("" turns it off),
 * the game's JS sets its option (JsBridge.postREvent → NetOptTask) and asks whether it has been used with success
 * (JsBridge.isSuccessUsed2); AdsSession passes the activity's lifecycle.
 */
public class NetOptCtrl {

    private static final String TAG = "NetOptCtrl";
    private static final NetOptCtrl INSTANCE = new NetOptCtrl();

    private String config = "";
    private String uid = "";
    private int option = 0;

    private NetOptCtrl() {
    }

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    public void setNetOptConfig(String json, String uid) {
        this.config = json == null ? "" : json;
        this.uid = uid;
        Log.v(TAG, "config " + (TextUtils.isEmpty(this.config) ? "off" : this.config) + " for " + uid);
    }

    public void netOptCtrl(int option) {
        this.option = option;
        Log.v(TAG, "option " + option + (TextUtils.isEmpty(config) ? " (no config)" : ""));
    }

    public boolean isSuccessUsed() {
        return false;
    }

    public void onActivityStarted(Activity activity) {
        Log.v(TAG, "started " + activity.getClass().getSimpleName());
    }

    public void onActivityResumed(Activity activity) {
        Log.v(TAG, "resumed " + activity.getClass().getSimpleName());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "result " + requestCode + " " + resultCode);
    }

    public void onActivityDestroyed(Activity activity) {
        Log.v(TAG, "destroyed " + activity.getClass().getSimpleName());
    }
}
