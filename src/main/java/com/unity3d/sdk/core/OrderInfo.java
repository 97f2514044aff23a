package com.unity3d.sdk.core;

import json.FieldName;

public class OrderInfo {
    @FieldName("")
    public String id;
    @FieldName("")
    public String purchaseToken;
    @FieldName("")
    public String productId;
    @FieldName("")
    public String currency;
    @FieldName("")
    public String orderId;
}
