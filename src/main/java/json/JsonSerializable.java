/*
 * Base for parameter objects that render themselves as a JSONObject; a subclass may return null.
 */
package json;

import org.json.JSONObject;

public abstract class JsonSerializable {
    abstract public JSONObject toJson();
}
