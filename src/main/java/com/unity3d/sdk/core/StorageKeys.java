package com.unity3d.sdk.core;

public class StorageKeys {
    public static final String URLS_WEIGHT_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String IDFA_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_CONF_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_VERIFY_TOKEN_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_VERIFY_TOKEN_MM2_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String USER_STUFF_TURN_KEY = decoder.StringDecoder.decode(new byte[]{}, "");

    public static final String EMPTY_KEY = decoder.StringDecoder.decode(new byte[]{}, "");

    public static final String IP_COUNTRY_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String MM2_FILE_CONF_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String FIRST_LAUNCHER_KEY = decoder.StringDecoder.decode(new byte[]{}, "");

    public static final String APP_LAUNCH_TIME_KEY = decoder.StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_CONSUMED_ORDER_SET_KEY = decoder.StringDecoder.decode(new byte[]{}, "");

    public static final String GAME_SETTINGS_KEY = decoder.StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_INSTALL_REFERRER = decoder.StringDecoder.decode(new byte[]{}, "");

    public static final String APP_SDK_CONFIG_KEY = decoder.StringDecoder.decode(new byte[]{}, "");

}
