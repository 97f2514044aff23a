// Stand-in for the Maticoo ads SDK (an ad network MAX mediates): it follows the activity's pause and resume; no ad
// of it runs here, so each call does nothing.
package com.maticoo.sdk.core;

import android.app.Activity;

public class MaticooAds {

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
