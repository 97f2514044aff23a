/*
 * Holds ten shared string constants, each computed once by StringDecoder when the class loads, so
 * every caller sees the same value.
 */
package app.analytics;

import codec.StringDecoder;

public class PrefKeys {
    /**
     * These are public final but are set by a method call at runtime, so they are not compile-time
     * constants and cannot serve as switch case labels.
     */
    public static final String urlPrefixKey = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_UID = StringDecoder.decode(new byte[]{}, "");
    public static final String msgIdKey = StringDecoder.decode(new byte[]{}, "");
    public static final String wssUrlKey = StringDecoder.decode(new byte[]{}, "");
    public static final String emptyValue = StringDecoder.decode(new byte[]{}, "");
    public static final String appPauseTimeKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mm2UidLongKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mm2UidTokenKey = StringDecoder.decode(new byte[]{}, "");
    public static final String mm2WssUrlPrefixKey = StringDecoder.decode(new byte[]{}, "");
    public static final String idfaKey = StringDecoder.decode(new byte[]{}, "");
}
