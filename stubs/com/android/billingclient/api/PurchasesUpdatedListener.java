// Stand-in for Play Billing's purchase listener: told how a purchase flow ended (and of purchases a test hands in).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
