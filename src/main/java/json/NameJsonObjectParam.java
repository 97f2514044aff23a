/*
 * Pairs a name with a nested JSONObject inside one JSONObject. The nested entry is written only
 * when a value was given, so a null param yields just the name entry.
 */
package json;

import codec.StringDecoder;

import org.json.JSONObject;

public class NameJsonObjectParam extends JsonSerializable {
    String name;
    JSONObject value=null;
    public NameJsonObjectParam(String name, JSONObject param){
        this.name=name;
        this.value=param;
    }
    @Override
    public JSONObject toJson() {
        JSONObject obj=new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, ""),name);
            if(value!=null) {
                obj.put(StringDecoder.decode(new byte[]{}, ""), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
