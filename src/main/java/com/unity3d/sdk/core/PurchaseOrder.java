/*
 * Plain holder of order data: five public string fields and one long field, each carrying a
 * json.FieldAlias annotation and no behavior of its own.
 */
package com.unity3d.sdk.core;

public class PurchaseOrder {

    @json.FieldAlias("")
    public String id;

    @json.FieldAlias("")
    public String orderId;

    @json.FieldAlias("")
    public long expireTime;

    @json.FieldAlias("")
    public String receiptData;

    @json.FieldAlias("")
    public String developerPayload;

    @json.FieldAlias("")
    public String signature;


}
