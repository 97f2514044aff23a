/*
 * Holds one string constant, decoded once when the class loads.
 */
package app;

import codec.StringDecoder;

public class Constants {

    public static final String decoded = StringDecoder.c(new byte[]{}, "");

}
