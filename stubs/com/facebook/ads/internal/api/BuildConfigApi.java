// Stand-in for the Facebook Audience Network build info (an ad network MAX mediates): its version, a plain constant.
package com.facebook.ads.internal.api;

import android.content.Context;

public class BuildConfigApi {

    public static String getVersionName(Context context) {
        return "stand-in";
    }
}
