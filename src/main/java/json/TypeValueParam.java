/*
 * Puts a type and a string value into one JSONObject, and a null value adds no entry. A
 * JSONException is printed, and whatever was written before it is returned.
 */
package json;

import codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeValueParam extends JsonSerializable {
    String type;
    String value;
    public TypeValueParam(String type, String value){
        this.type=type;
        this.value=value;
    }
    @Override
    public JSONObject toJson() {
        JSONObject obj=new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, ""),type);
            obj.put(StringDecoder.decode( new byte[]{}, ""),value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
