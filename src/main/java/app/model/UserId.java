/*
 * Model wrapping one long user id, which is 0 until set.
 */
package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;

public class UserId extends BaseModel {
    @FieldAlias ("")
    public long id;
}
