package com.unity3d.sdk.core;

// Default network names that SettingsManager.init() hands to its store. No such list is in the tree, so it is
// empty; only SettingsManager.getNetworks() reads it back.
public class DecodedStringConstants {
    /**
     * Public and not final, so it can be replaced from outside. It starts with no entries.
     */
    public static String[] textList = new String[0];
}
