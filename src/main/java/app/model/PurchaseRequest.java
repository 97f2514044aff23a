/*
 * Request model naming a list of product ids, with three string type constants decoded once when
 * the class initializes.
 */
package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;
import codec.StringDecoder;
import java.util.List;

public class PurchaseRequest extends BaseModel {

    /**
     * Computed during class initialization, so any decoder failure surfaces on first use of the
     * class.
     */
    public static final String TYPE_EXCHANGE = StringDecoder.decode(new byte[]{}, "");
    public static final String DEFAULT_TYPE = StringDecoder.decode(new byte[]{}, "");
    public static final String TYPE_SUBSCRIBE = StringDecoder.decode(new byte[]{}, "");

    @FieldAlias ("")
    public List<String> productIds;
}
