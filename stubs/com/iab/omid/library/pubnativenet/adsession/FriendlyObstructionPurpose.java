// Stand-in for OMID's FriendlyObstructionPurpose: why a view over an ad is harmless to its viewability.
package com.iab.omid.library.pubnativenet.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
