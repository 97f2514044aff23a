/*
 * A map that starts with two entries, each key and value decoded when it is built; if both keys
 * decode to the same string, the second put replaces the first.
 */
package app.analytics;

import java.util.HashMap;

import codec.StringDecoder;

class DefaultHeaders extends HashMap<String, Object> {

    DefaultHeaders() {
        this.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        this.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
