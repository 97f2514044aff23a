// Stand-in for the Fyber (Inneractive) SDK (an ad network MAX mediates): only its version, a plain constant.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {

    public static String getVersion() {
        return "stand-in";
    }
}
