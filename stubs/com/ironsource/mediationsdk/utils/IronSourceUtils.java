// Stand-in for the ironSource SDK utilities (an ad network MAX mediates): only its version, a plain constant.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
