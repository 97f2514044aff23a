package com.unity3d.sdk.core;

public class PurchaseInfo {
    @df.c_2("")
    public String id;

    @df.c_2("")
    public String type;

    @df.c_2("")
    public String price;

    @df.c_2("")
    public String currency;

}
