/*
 * Map filled at construction with two entries: a fixed decoded key and value, and the Adjust SDK
 * version under a decoded key.
 */
package analytics;

import com.adjust.sdk.Adjust;

import codec.StringDecoder;

import java.util.HashMap;

class SdkInfoMap extends HashMap<String, Object> {
    SdkInfoMap() {
        put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""),
                Adjust.getSdkVersion());
    }
}
