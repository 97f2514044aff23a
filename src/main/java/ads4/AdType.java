package ads4;

/**
 * 广告类型与事件名称常量 (AdType)
 */
public class AdType {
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
        BANNER = strings.StringDecoder.decode(new byte[]{}, "");
        INTERSTITIAL = strings.StringDecoder.decode(new byte[]{}, "");
        VIDEO = strings.StringDecoder.decode(new byte[]{}, "");
        NATIVE = strings.StringDecoder.decode(new byte[]{}, "");
        APP_OPEN = strings.StringDecoder.decode(new byte[]{}, "");
        REQUEST = strings.StringDecoder.decode(new byte[]{}, "");
        IMPRESSION = strings.StringDecoder.decode(new byte[]{}, "");
        REVENUE = strings.StringDecoder.decode(new byte[]{}, "");
        CLICK = strings.StringDecoder.decode(new byte[]{}, "");
        CLOSE = strings.StringDecoder.decode(new byte[]{}, "");
        REWARDED = strings.StringDecoder.decode(new byte[]{}, "");
    }
}
