/*
 * Timestamped record whose string payload stays null until assigned.
 */
package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;

public class Record extends BaseModel {
    @FieldAlias ("")
    public long timestamp;

    @FieldAlias ("")
    public String payload = null;
}
