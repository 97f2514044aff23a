package app.analytics;

import strings.StringDecoder;

public class ConstantHolder {

    public static final String constant = StringDecoder.decode(new byte[]{}, "");

}
