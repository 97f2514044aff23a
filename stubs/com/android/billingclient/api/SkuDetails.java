// Stand-in for Play Billing's SkuDetails: the store's listing of one product. The stand-in lists every product
// it is asked about at one plain constant price.
package com.android.billingclient.api;

public class SkuDetails {
    static final String PRICE = "$0.99";
    static final long PRICE_MICROS = 990000L;
    static final String CURRENCY = "USD";

    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return PRICE;
    }

    public long getPriceAmountMicros() {
        return PRICE_MICROS;
    }

    public String getPriceCurrencyCode() {
        return CURRENCY;
    }

    public String getTitle() {
        // This gives the product id, where Play gives the listing's title.
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + "}";
    }
}
