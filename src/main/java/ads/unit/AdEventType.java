/*
 * Holds named string constants for ad event kinds, such as click, impression, reward and store.
 * Each is built once when the class loads, by passing a byte array and a second string to
 * StringDecoder.c.
 */
package ads.unit;

import codec.StringDecoder;

public class AdEventType {
    public static final String CLICK = StringDecoder.c(new byte[]{}, "");
    public static final String IMPRESSION = StringDecoder.c(new byte[]{}, "");
    public static final String REWARDED = StringDecoder.c(new byte[]{}, "");
    public static final String EVENT_NONE = StringDecoder.c(new byte[]{}, "");
    public static final String EVENT_REWARDED_CLICK = StringDecoder.c(new byte[]{}, "");
    public static final String STORE = StringDecoder.c(new byte[]{}, "");
    public static final String URL = StringDecoder.c(new byte[]{}, "");
    public static final String EVENT_PROVIDER = StringDecoder.c(new byte[]{}, "");
    public static final String EVENT_BOX = StringDecoder.c(new byte[]{}, "");
}
