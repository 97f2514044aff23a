/*
 * Holds twelve ad unit identifiers as public static constants, each built once by
 * codec.StringDecoder.decode when the class initializes. They form three groups of four, and each
 * group covers the same formats: banner, interstitial, app open and reward. Callers pass these
 * strings to manager setters such as configure or setUnitId.
 */
package ads2;

public class AdUnitIds {

    public static final String MAX_BANNER_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String MAX_INTERSTITIAL_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String MAX_APP_OPEN_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String MAX_REWARD_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String MEDIATION_MAX_INTERSTITIAL_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String MEDIATION_MAX_BANNER_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String MEDIATION_MAX_REWARD_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String MEDIATION_MAX_APP_OPEN_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");

    public static final String NET_OPT_MAX_BANNER_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String NET_OPT_MAX_REWARD_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String NET_OPT_MAX_APP_OPEN_UNIT_ID = codec.StringDecoder.decode(new byte[]{}, "");
    public static final String NET_OPT_MAX_INTERSTITIAL_UNIT_ID=codec.StringDecoder.decode(new byte[]{}, "");

    /**
     * The constructor is public and sets nothing, since every member is static and can be reached
     * without an instance.
     */
    public AdUnitIds() {
    }
}
