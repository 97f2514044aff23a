// Stand-in for the AdColony SDK (an ad network MAX mediates): only its version, a plain constant.
package com.adcolony.sdk;

public class AdColony {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
