package com.unity3d.sdk.core;

public class PurchaseOrder {

    @df.c_2("")
    public String id;

    @df.c_2("")
    public String orderId;

    @df.c_2("")
    public long expireTime;

    @df.c_2("")
    public String receiptData;

    @df.c_2("")
    public String developerPayload;

    @df.c_2("")
    public String signature;


}
