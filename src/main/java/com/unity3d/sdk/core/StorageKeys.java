/*
 * Holds public string constants, each computed once when the class initializes by passing a byte
 * array and a string to codec.StringDecoder.decode.
 */
package com.unity3d.sdk.core;

public class StorageKeys {
    /**
     * Because these are static finals assigned from a method call, they are not compile-time
     * constants. Other classes read them at run time, and they cannot be used as switch case
     * labels. An exception thrown by decode here surfaces as ExceptionInInitializerError on first
     * use of the class.
     */
    public static final String URLS_WEIGHT_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String IDFA_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_CONF_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_VERIFY_TOKEN_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_VERIFY_TOKEN_MM2_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_STUFF_TURN_KEY = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String EMPTY_KEY = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String IP_COUNTRY_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String MM2_FILE_CONF_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String FIRST_LAUNCHER_KEY = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String APP_LAUNCH_TIME_KEY = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_CONSUMED_ORDER_SET_KEY = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String GAME_SETTINGS_KEY = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_INSTALL_REFERRER = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String APP_SDK_CONFIG_KEY = codec.StringDecoder.decode(new byte[]{}, "");

}
