/*
 * Holds string names for ad types and ad events, all set once by the static initializer when the
 * class loads.
 */
package ads4;

/**
 * 广告类型与事件名称常量 (AdType)
 */
public class AdType {
    /**
     * These fields are assigned from a method call rather than a literal, so they are not
     * compile-time constants. Callers read them at run time, and they cannot be used as case
     * labels in a switch.
     */
    public static final String BANNER;
    public static final String INTERSTITIAL;
    public static final String VIDEO;
    public static final String NATIVE;
    public static final String APP_OPEN;
    public static final String REQUEST;
    public static final String IMPRESSION;
    public static final String REVENUE;
    public static final String CLICK;
    public static final String CLOSE;
    public static final String REWARDED;

    static {
        BANNER = codec.StringDecoder.decode(new byte[]{}, "");
        INTERSTITIAL = codec.StringDecoder.decode(new byte[]{}, "");
        VIDEO = codec.StringDecoder.decode(new byte[]{}, "");
        NATIVE = codec.StringDecoder.decode(new byte[]{}, "");
        APP_OPEN = codec.StringDecoder.decode(new byte[]{}, "");
        REQUEST = codec.StringDecoder.decode(new byte[]{}, "");
        IMPRESSION = codec.StringDecoder.decode(new byte[]{}, "");
        REVENUE = codec.StringDecoder.decode(new byte[]{}, "");
        CLICK = codec.StringDecoder.decode(new byte[]{}, "");
        CLOSE = codec.StringDecoder.decode(new byte[]{}, "");
        REWARDED = codec.StringDecoder.decode(new byte[]{}, "");
    }
}
