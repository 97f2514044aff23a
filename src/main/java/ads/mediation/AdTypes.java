/*
 * Holds string keys that name ad formats and ad events, each built once by StringDecoder.decode
 * when the class is first loaded.
 */
package ads.mediation;

import codec.StringDecoder;

public class AdTypes {
    /**
     * Format names (app open, banner, icon, interstitial, native, rewarded, video) and event names
     * (click, close, impression, request, revenue) share one flat set of constants. Their values
     * exist only at runtime, so code that matches types should compare against these fields.
     */
    public static final String APP_OPEN = StringDecoder.decode(new byte[]{}, "");
    public static final String BANNER = StringDecoder.decode(new byte[]{}, "");
    public static final String CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String CLOSE = StringDecoder.decode(new byte[]{}, "");
    public static final String ICON = StringDecoder.decode(new byte[]{}, "");
    public static final String IMPRESSION = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERACTIVE_VIDEO = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");
    public static final String NATIVE = StringDecoder.decode(new byte[]{}, "");
    public static final String REQUEST = StringDecoder.decode(new byte[]{}, "");
    public static final String REVENUE = StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO = StringDecoder.decode(new byte[]{}, "");
}
