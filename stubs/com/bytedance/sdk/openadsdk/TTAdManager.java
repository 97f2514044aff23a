// Stand-in for the Pangle ad manager: only the SDK version, a plain constant.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    public String getSDKVersion() {
        return "stand-in";
    }
}
