/*
 * Builds a two-entry JSONObject from a name and a string value, and a null value adds no entry.
 * Errors are printed, and the partial object is returned rather than thrown away.
 */
package json;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValueParam extends JsonSerializable {
    String name;
    String value;
    public NameValueParam(String name, String value){
        this.name=name;
        this.value=value;
    }
    @Override
    public JSONObject toJson() {
        JSONObject obj=new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, ""),name);
            obj.put(StringDecoder.decode( new byte[]{}, ""),value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
