/*
 * Holds one public string constant, decoded once by StringDecoder when the class loads.
 */
package app.billing;

import codec.StringDecoder;

public class BillingConstants {
    public static final String constantValue = StringDecoder.decode(new byte[] {}, "");
}
