/*
 * Renders a name and a string-keyed map as one JSONObject, with the map's entries copied into a
 * nested object. A failure on one entry is printed and skipped, so the other entries still go in.
 * A null map leaves the nested entry out.
 */
package json;

import codec.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class NameMapParam extends JsonSerializable {
    String name;
    Map<String,Object> value=null;
    public NameMapParam(String name, Map<String,Object> param){
        this.name=name;
        this.value=param;
    }
    @Override
    public JSONObject toJson() {
        JSONObject obj=new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, ""),name);
            if(value!=null) {
                JSONObject valueObj=new JSONObject();
                for (Map.Entry<String, Object> entry : value.entrySet()) {
                    // The per-entry try makes a bad value cost only its own entry. For example, a
                    // NaN Double is rejected by org.json, and only that key is missing.
                    try {
                        valueObj.put(entry.getKey(),entry.getValue());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                obj.put(StringDecoder.decode(new byte[]{}, ""), valueObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
