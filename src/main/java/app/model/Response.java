/*
 * Generic response with a count, a message and untyped data, which readers must cast.
 */
package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;

public class Response extends BaseModel {
    @FieldAlias ("")
    public int count;

    @FieldAlias ("")
    public Object data;

    @FieldAlias ("")
    public String message;
}
