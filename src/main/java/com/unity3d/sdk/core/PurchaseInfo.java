/*
 * Plain holder of four public string fields, each carrying a json.FieldAlias annotation.
 */
package com.unity3d.sdk.core;

public class PurchaseInfo {
    @json.FieldAlias("")
    public String id;

    @json.FieldAlias("")
    public String type;

    @json.FieldAlias("")
    public String price;

    @json.FieldAlias("")
    public String currency;

}
