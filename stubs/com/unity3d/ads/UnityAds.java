// Stand-in for the Unity Ads SDK (an ad network MAX mediates): only its version, a plain constant.
package com.unity3d.ads;

public class UnityAds {

    public static String getVersion() {
        return "stand-in";
    }
}
