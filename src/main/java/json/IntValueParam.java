/*
 * Wraps a key and an int as a two-entry JSONObject. On a JSONException the trace is printed and
 * the partly filled object is still returned.
 */
package json;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class IntValueParam extends JsonSerializable{
    String key;
    int intValue;
    public IntValueParam(String key, int intValue) {
        this.key = key;
        this.intValue = intValue;
    }
    @Override
    public JSONObject toJson() {
        JSONObject json=new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},""),key);
            // The int is stored as a JSON number, not as text.
            json.put(StringDecoder.decode(new byte[]{},""),intValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
