/*
 * Purchase model whose data sits in a nested Item holding product id, order id, price, currency
 * and package name, each mapped via FieldAlias.
 */
package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;

public class Purchase extends BaseModel {
    @FieldAlias ("")
    public Item item;

    public static class Item {
        @FieldAlias ("")
        public String productId;

        @FieldAlias ("")
        public String orderId;

        /**
         * Held as a double, so amounts are subject to binary floating-point rounding.
         */
        @FieldAlias ("")
        public double price;

        @FieldAlias ("")
        public String currency;

        @FieldAlias ("")
        public String packageName;
    }
}
