package app.billing;

import decoder.StringDecoder;

public class BillingConstants {
    public static final String constantValue = StringDecoder.decode(new byte[] {}, "");
}
