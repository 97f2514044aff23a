package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

// What the billing layer tells the app's purchase logic (PurchaseManager).
public interface PurchaseListener {
    void onCatalogReady();

    void onSubscriptionPurchase(String json);

    void onPurchase(String originalJson, String signature);

    void onPurchaseResult(BillingResult result, Purchase purchase, String flow);

    void onServiceState(int responseCode);
}
