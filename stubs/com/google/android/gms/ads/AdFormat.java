// Stand-in for the Google Mobile Ads ad formats a SCAR query info is generated for.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
