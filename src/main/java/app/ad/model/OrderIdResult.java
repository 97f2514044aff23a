/*
 * Response wrapper whose payload carries a single long order id.
 */
package app.ad.model;

import app.session.model.ApiResponse;
import json.FieldAlias;

public class OrderIdResult extends ApiResponse<OrderIdResult.OrderIdEntry> {

    public class OrderIdEntry {
        @FieldAlias("")
        public long orderId;
    }
}
