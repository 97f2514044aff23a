/*
 * Result model with a nested Product holding id, price and currency, without the order and package
 * fields of Purchase.Item.
 */
package app.model;

import app.session.model.BaseModel;
import json.FieldAlias;

public class PurchaseResult extends BaseModel {
    @FieldAlias ("")
    public Product product;

    public static class Product {
        @FieldAlias ("")
        public String productId;
        @FieldAlias ("")
        public double price;
        @FieldAlias ("")
        public String currency;
    }
}
