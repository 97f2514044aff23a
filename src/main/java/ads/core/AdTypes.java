/*
 * Holds four ad type names as constants, decoded once in the static initializer when the class
 * first loads and then shared as plain strings.
 */
package ads.core;

import codec.StringDecoder;

public class AdTypes {
    public static final String mediation;
    public static final String MISC;
    public static final String INTERACTIVE_VIDEO;
    public static final String BIDDING;

    static {
        mediation = StringDecoder.decode(new byte[]{}, "");
        MISC = StringDecoder.decode(new byte[]{}, "");
        INTERACTIVE_VIDEO = StringDecoder.decode(new byte[]{}, "");
        BIDDING = StringDecoder.decode(new byte[]{}, "");
    }
}
