package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;

public class NetworkInfo extends BaseModel {
    @FieldAlias ("")
    public String network;
}
