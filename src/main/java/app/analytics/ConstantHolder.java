/*
 * Holds one public string constant, decoded once when the class is initialized.
 */
package app.analytics;

import codec.StringDecoder;

public class ConstantHolder {

    public static final String constant = StringDecoder.decode(new byte[]{}, "");

}
