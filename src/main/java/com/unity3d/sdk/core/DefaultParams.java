/*
 * Fills itself with two decoded string key-value pairs at construction, and holds one entry if
 * both keys match.
 */
package com.unity3d.sdk.core;

import java.util.HashMap;

import codec.StringDecoder;

class DefaultParams extends HashMap<String, Object> {
    DefaultParams() {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
