package app.model;

import app.session.model.BaseModel;
import serialization.FieldAlias;

public class UserId extends BaseModel {
    @FieldAlias ("")
    public long id;
}
