// Stand-in for the InMobi SDK (an ad network MAX mediates): only its version, a plain constant.
package com.inmobi.sdk;

public class InMobiSdk {

    public static String getVersion() {
        return "stand-in";
    }
}
