/*
 * A HashMap pre-filled with two entries, the name and the value under decoded keys, that also
 * keeps both as fields.
 */
package app;

import java.util.HashMap;

import codec.StringDecoder;

class ParamsMap extends HashMap<String, Object> {

    final String name;
    final String value;

    ParamsMap(String name, String value) {
        this.name = name;
        this.value = value;
        put(StringDecoder.c(new byte[]{}, ""), name);
        put(StringDecoder.c(new byte[]{}, ""), value);
    }
}
