/*
 * Plain holder for an order's ids, purchase token, product and currency, each field tagged with a
 * json FieldAlias.
 */
package com.unity3d.sdk.core;

import json.FieldAlias;

public class OrderInfo {
    @FieldAlias("")
    public String id;
    @FieldAlias("")
    public String purchaseToken;
    @FieldAlias("")
    public String productId;
    @FieldAlias("")
    public String currency;
    @FieldAlias("")
    public String orderId;
}
