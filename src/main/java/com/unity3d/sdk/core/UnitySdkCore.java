/*
 * Holds string settings decoded once when the class loads and answers yes/no checks against them,
 * mostly by comparing the mutable privacyMode field with the off, all and auto values. The
 * TextUtils.equals comparisons treat two nulls as equal. Some results also depend on the running
 * package, the API level or the mediation adapter name.
 */
package com.unity3d.sdk.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.MediationInit;

import codec.StringDecoder;

public class UnitySdkCore {

    public static final String sdkVersion = StringDecoder.decode(new byte[]{}, "");
    public static final String sdkBuild = StringDecoder.decode(new byte[]{}, "");
    public static final String sdkSuffix = StringDecoder.decode(new byte[]{}, "");
    /**
     * Public and not final, so other code may reassign these fields and change the results of
     * later checks.
     */
    public static String sdkKey = StringDecoder.decode(new byte[]{}, "");
    public static final String sdkSecret = StringDecoder.decode(new byte[]{}, "");
    public static String expectedPackage = StringDecoder.decode(new byte[]{}, "");
    public static String environmentName = StringDecoder.decode(new byte[]{}, "");
    private static String maxValue = StringDecoder.decode(new byte[]{}, "");
    public static String primaryValue = StringDecoder.decode(new byte[]{}, "");
    public static String secondaryValue = StringDecoder.decode(new byte[]{}, "");
    public static final String testMode = StringDecoder.decode(new byte[]{}, "");
    private static String fallbackValue = StringDecoder.decode(new byte[]{}, "");
    public static String offValue = StringDecoder.decode(new byte[]{}, "");
    public static String allValue = StringDecoder.decode(new byte[]{}, "");
    public static String privacyMode = StringDecoder.decode(new byte[]{}, "");
    public static String autoValue = StringDecoder.decode(new byte[]{}, "");

    /**
     * Returns true unconditionally. isEnabledFlag does the same.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isEnabledFlag() {
        return true;
    }

    /**
     * The context must be non-null, since getPackageName is called on it.
     */
    public static boolean isExpectedPackage(Context context) {
        boolean flag = true;
        if (TextUtils.equals(expectedPackage, context.getPackageName()) == flag) {
            return flag;
        }
        return false;
    }

    public static boolean containsMarker() {
        if (sdkKey.contains(StringDecoder.decode(new byte[]{}, ""))
                || environmentName.contains(StringDecoder.decode(new byte[]{}, ""))
                || environmentName.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        return false;
    }

    public static boolean isOffSet() {
        boolean flag = true;
        // Like isAllSet and isAutoSet, this also returns true when both compared fields are null.
        if (TextUtils.equals(privacyMode, offValue) == flag) {
            return flag;
        }
        return false;
    }

    public static boolean isAllSet() {
        boolean flag = true;
        if (TextUtils.equals(privacyMode, allValue) == flag) {
            return flag;
        }
        return false;
    }

    public static boolean isAutoSet() {
        boolean flag = true;
        if (TextUtils.equals(privacyMode, autoValue) == flag) {
            return flag;
        }
        return false;
    }

    /**
     * Decodes a new string on every call instead of reading a field.
     */
    public static String getDefaultValue() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static String getAuto() {
        return autoValue;
    }

    // Case-insensitive match of the mediation adapter name.
    public static boolean isMaxMode() {
        // equalsIgnoreCase returns false when the adapter name is null.
        return maxValue.equalsIgnoreCase(MediationInit.getAdapterName());
    }

    public static boolean isMaxAndOff() {
        // True only when privacyMode equals offValue and the adapter name matches maxValue. The
        // plain string check runs first.
        if (TextUtils.equals(privacyMode, offValue) && isMaxMode()) {
            return true;
        }
        return false;
    }

    public static boolean isOreoAndOff() {
        // API levels below 26 return false before privacyMode is looked at.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        boolean matches = false;
        if (TextUtils.equals(privacyMode, offValue) == true) {
            return true;
        }
        return matches;
    }

    public static boolean isPrimarySet() {
        boolean state = true;
        // Compares the two values with each other, not with privacyMode.
        if (TextUtils.equals(primaryValue, secondaryValue) == state) {
            return state;
        }
        return false;
    }
}
