// Stand-in for the Chartboost SDK (an ad network MAX mediates): only its version, a plain constant.
package com.chartboost.sdk;

public class Chartboost {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
