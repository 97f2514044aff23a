/*
 * Six label strings, each decoded once through StringDecoder when the class loads and then shared
 * as constants.
 */
package app.billing;

import codec.StringDecoder;

// Labels of the purchase events (BillingFacade.trackPurchase) and the value sent with each.
public class Constants {
    public static final String cachedSku = StringDecoder.decode(new byte[] {}, "");
    public static final String cachedOrder = StringDecoder.decode(new byte[] {}, "");
    public static final String lastToken = StringDecoder.decode(new byte[] {}, "");
    public static final String lastSku = StringDecoder.decode(new byte[] {}, "");
    public static final String cachedLabel = StringDecoder.decode(new byte[] {}, "");
    public static final String cachedPackage = StringDecoder.decode(new byte[] {}, "");
}
