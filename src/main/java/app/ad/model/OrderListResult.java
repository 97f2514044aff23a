/*
 * Response wrapper for a list of order entries. Each entry has an amount, a status, a title, a
 * code object and the ExchangeResult item it rewards.
 */
package app.ad.model;

import java.util.List;

import app.session.model.ApiResponse;
import json.FieldAlias;
import codec.StringDecoder;

public class OrderListResult extends ApiResponse<List<OrderListResult.OrderEntry>> {

    /**
     * Both tags are decoded once, when the class is initialised.
     */
    public static final String ORDER_TAG_PRIMARY = StringDecoder.decode(new byte[]{}, "");
    public static final String ORDER_TAG_SECONDARY = StringDecoder.decode(new byte[]{}, "");

    public class OrderEntry {
        @FieldAlias("")
        public int id;
        @FieldAlias("")
        public float amount;
        @FieldAlias("")
        public int status;
        @FieldAlias("")
        public ExchangeResult.ExchangeItem reward;
        /**
         * The code string is nested in its own object.
         */
        @FieldAlias("")
        public OrderCode code;
        @FieldAlias("")
        public String title;
    }

    public class OrderCode {
        @FieldAlias("")
        public String code;
    }
}
