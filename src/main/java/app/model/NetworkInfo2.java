/*
 * Model holding one network string, mapped to JSON through FieldAlias.
 */
package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;

public class NetworkInfo2 extends BaseModel {
    @FieldAlias ("")
    public String network;
}
