/*
 * Serializes a type and a target string into one JSONObject, and a null target drops its entry. On
 * a JSONException the trace is printed and the partly built object is still returned.
 */
package json;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeTargetParam extends JsonSerializable {
    String type;
    String target;
    public TypeTargetParam(String type, String target){
        this.type=type;
        this.target=target;
    }
    @Override
    public JSONObject toJson() {
        JSONObject json=new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},""),type);
            json.put(StringDecoder.decode(new byte[]{},""),target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
