/*
 * Parameter whose serialization is null instead of a JSONObject, so callers of toJson must handle
 * null.
 */
package json;

import org.json.JSONObject;

public class NullJsonParam extends JsonSerializable {
    @Override
    public JSONObject toJson() {
        return null;
    }
}
