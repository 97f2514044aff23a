// Stand-in for Play Billing's client, answering unpaid: setup succeeds, a product look-up lists each asked product at
// one constant price, nothing is ever owned (purchase queries and history answer OK with empty lists), and every
// purchase flow ends USER_CANCELED. Answers come on the main looper. Only a test's own call, deliverPurchase(),
// hands a purchase to the listener of the client connected last; only a purchase handed in so can be acknowledged.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    private static BillingClient connected;
    private static final Set<String> DELIVERED_TOKENS = new HashSet<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: hands a purchase to the client connected last, as if the user had just bought it. */
    public static void deliverPurchase(Purchase purchase) {
        DELIVERED_TOKENS.add(purchase.getPurchaseToken());
        if (connected != null && connected.listener != null) {
            connected.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult connectionResult() {
        return ready ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    /**
     * Setup always succeeds with OK, with no Play Store service behind it, where Play Billing can
     * answer BILLING_UNAVAILABLE or a failed connection.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            connected = this;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
        if (connected == this) {
            connected = null;
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers OK for any feature name once connected, where Play Billing checks the feature
     * against the installed store.
     */
    public BillingResult isFeatureSupported(String feature) {
        return connectionResult();
    }

    /**
     * Lists every product asked for, even ids no store knows, at one constant price; Play Billing
     * lists only products that exist.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        final BillingResult answer = connectionResult();
        final List<SkuDetails> details = new ArrayList<>();
        if (ready) {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(sku, params.getSkuType()));
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(answer, details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return connectionResult();
        }
        if (params.getSkuDetails() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "no product details");
        }
        // No purchase screen is shown: the flow always ends USER_CANCELED with a null purchase
        // list, even though this call itself returns OK.
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "unpaid"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        final BillingResult answer = !ready ? connectionResult()
                : DELIVERED_TOKENS.contains(params.getPurchaseToken()) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(answer));
    }

    /**
     * Always an empty list, even after deliverPurchase, unlike Play Billing, which returns the
     * purchases the user owns.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(connectionResult(), new ArrayList<Purchase>());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        final BillingResult answer = connectionResult();
        main.post(() -> historyListener.onPurchaseHistoryResponse(answer, new ArrayList<PurchaseHistoryRecord>()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
