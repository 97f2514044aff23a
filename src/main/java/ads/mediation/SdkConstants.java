/*
 * Network name constants, each built by StringDecoder.decode when the class is first loaded.
 */
package ads.mediation;

import codec.StringDecoder;

public class SdkConstants {
    public static final String BIGO = StringDecoder.decode(new byte[]{}, "");
    public static final String BIGO_ADS = StringDecoder.decode(new byte[]{}, "");
    public static final String NEW_YEAR = StringDecoder.decode(new byte[]{}, "");
}
