package app.ad.model;

import app.session.model.ApiResponse;
import serial.FieldAlias;

public class OrderIdResult extends ApiResponse<OrderIdResult.OrderIdEntry> {

    public class OrderIdEntry {
        @FieldAlias("")
        public long orderId;
    }
}
