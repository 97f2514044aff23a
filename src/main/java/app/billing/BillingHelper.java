/*
 * Building the helper creates a client with itself as the purchase listener and starts connecting;
 * once connected, the owner hears onSetupComplete and owned purchases are reloaded. Requests go
 * through executeServiceRequest, which defers them to a new connection while disconnected. Product
 * details fill a per-SKU cache that the price, title and purchase methods read. Purchases from the
 * flow and from queries both pass through onPurchasesUpdated and handlePurchase into the owned
 * list. destroy ends the connection and nulls the client, after which requests are dropped.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the Play billing client: connects, keeps the product details for prices and titles, launches the purchase
 * flow, acknowledges new purchases, reloads the owned ones and checks a purchase's signature against the app's
 * licence key.
 */
class BillingHelper implements PurchasesUpdatedListener {

    private static final String TAG = "BillingHelper";

    /**
     * Callbacks to the owner; onLog receives a SKU and a response code when a purchase cannot
     * start or an update fails.
     */
    interface Listener {
        void onBillingError(int responseCode);

        void onSetupComplete();

        void onPurchasesUpdated(Purchase purchase);

        void onLog(String message, int responseCode);

        void onPurchaseResult(BillingResult result, Purchase purchase, String flow);
    }

    /**
     * Null after destroy; each method that uses it checks for null first, except handlePurchase.
     */
    BillingClient billingClient;
    /**
     * Read by executeServiceRequest to choose between running a request now and reconnecting
     * first; destroy clears it.
     */
    boolean connected = false;
    /**
     * Stays -1 until set elsewhere; getConnectionState returns it, and purchaseSku passes it to
     * onLog when a purchase cannot start.
     */
    int lastResponseCode = -1;
    /**
     * Acknowledged purchases only; isSkuOwned reads it, and a successful purchase query clears it
     * before refilling it.
     */
    final List<Purchase> purchases = new ArrayList<>();
    final Listener listener;

    private final Activity activity;
    /**
     * Keyed by SKU and filled only by OK detail responses; a later response for the same SKU
     * replaces the entry, and no entry is removed.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    /**
     * The SKU of the flow in progress, reported to onLog on failure; null when no flow is running.
     */
    private String flowSku;

    BillingHelper(Activity activity, final Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // With pending purchases enabled, a pending purchase arrives with a non-PURCHASED state,
        // and handlePurchase skips it.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                listener.onSetupComplete();
                queryPurchases();
            }
        });
    }

    private void startServiceConnection(Runnable onConnected) {
        billingClient.startConnection(new ConnectionStateListener(this, onConnected));
    }

    // Runs the request now when connected, else once the connection is back.
    private void executeServiceRequest(Runnable request) {
        if (billingClient == null) {
            return;
        }
        if (connected) {
            request.run();
        } else {
            // The request becomes the on-connected action of a new connection, so it runs only
            // after that connection succeeds.
            startServiceConnection(request);
        }
    }

    void queryPurchases() {
        executeServiceRequest(new PurchaseRefreshTask(this));
    }

    String getPriceText(String sku) {
        SkuDetails details = skuDetails.get(sku);
        // Unknown SKUs give "" here and in the other getters (0 for micros), so these values stay
        // empty until details have been queried.
        return details != null ? details.getPrice() : "";
    }

    String getCurrencyCode(String sku) {
        SkuDetails details = skuDetails.get(sku);
        return details != null ? details.getPriceCurrencyCode() : "";
    }

    // True when the product is a subscription the store has listed.
    boolean hasSku(String sku) {
        SkuDetails details = skuDetails.get(sku);
        return details != null && BillingClient.SkuType.SUBS.equals(details.getType());
    }

    /**
     * Play reports the price times one million, so a price of 0.99 comes back as 990000.
     */
    long getPriceMicros(String sku) {
        SkuDetails details = skuDetails.get(sku);
        return details != null ? details.getPriceAmountMicros() : 0L;
    }

    boolean isSkuOwned(String sku) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(sku)) {
                return true;
            }
        }
        return false;
    }

    String getTitle(String sku) {
        SkuDetails details = skuDetails.get(sku);
        return details != null ? details.getTitle() : "";
    }

    // accountId and profileId travel with the purchase as its obfuscated account and profile ids.
    boolean purchaseSku(String sku, String accountId, String profileId) {
        SkuDetails details = skuDetails.get(sku);
        // A missing client and a SKU whose details were never loaded are both reported through
        // onLog with the last response code.
        if (billingClient == null || details == null) {
            listener.onLog(sku, lastResponseCode);
            return false;
        }
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setSkuDetails(details);
        // Empty or null ids are left off the flow parameters entirely.
        if (!TextUtils.isEmpty(accountId)) {
            params.setObfuscatedAccountId(accountId);
        }
        if (!TextUtils.isEmpty(profileId)) {
            params.setObfuscatedProfileId(profileId);
        }
        // Set before launching so that a failure reported later through onPurchasesUpdated can
        // name the SKU.
        flowSku = sku;
        BillingResult result = billingClient.launchBillingFlow(activity, params.build());
        // OK only means the flow was shown; the purchase itself arrives through
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(result.getResponseCode());
            reset();
            return false;
        }
        return true;
    }

    int getConnectionState() {
        return lastResponseCode;
    }

    void queryPurchasesAsync(final String skuType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                billingClient.queryPurchaseHistoryAsync(skuType,
                        new PurchasesResponseListener(new PurchaseRefreshTask(BillingHelper.this)));
            }
        });
    }

    void destroy() {
        if (billingClient != null) {
            // After this, executeServiceRequest drops requests and purchaseSku fails, but the
            // cached details and purchases stay readable.
            billingClient.endConnection();
            billingClient = null;
        }
        connected = false;
    }

    boolean isConnected() {
        return connected && billingClient != null && billingClient.isReady();
    }

    // The purchase's JSON must carry a valid signature of the app's licence key; without a key nothing passes.
    boolean verifyPurchase(Purchase purchase) {
        String key = BillingConstants.constantValue;
        if (TextUtils.isEmpty(key) || purchase == null || TextUtils.isEmpty(purchase.getSignature())) {
            Logger.error(TAG, "purchase not verified");
            return false;
        }
        try {
            // The key text is Base64 of an X.509 RSA public key; a malformed key throws and falls
            // into the catch, giving false.
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // The signature covers the purchase's original JSON exactly as received, taken as
            // UTF-8 bytes.
            verifier.update(purchase.getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (Exception e) {
            Logger.error(TAG, "purchase not verified: " + e);
            return false;
        }
    }

    void querySkuDetails(final String skuType, final List<String> skus, final SkuDetailsResponseListener detailsListener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                        // Only an OK response with a list updates the cache; the caller's listener
                        // is called in every case, with the raw result and list, which may be
                        // null.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            for (SkuDetails details : list) {
                                skuDetails.put(details.getSku(), details);
                            }
                        }
                        detailsListener.onSkuDetailsResponse(result, list);
                    }
                });
            }
        });
    }

    boolean supportsSubscriptions() {
        return billingClient != null && billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Static entry point through which other classes hand a purchase query result to the private
     * handler.
     */
    static void handlePurchases(BillingHelper helper, Purchase.PurchasesResult result) {
        helper.onQueryPurchasesFinished(result);
    }

    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        if (billingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.debug(TAG, "purchase query failed: " + result.getResponseCode());
            return;
        }
        // Clearing first leaves only the purchases in this result; a failed query returns above
        // and keeps the previous list.
        purchases.clear();
        onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());
    }

    String getSku(Purchase purchase) {
        List<String> skus = purchase.getSkus();
        // Only the first SKU is reported; a purchase without SKUs gives "".
        return skus.isEmpty() ? "" : skus.get(0);
    }

    // Ends the purchase flow in progress.
    void reset() {
        flowSku = null;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        int responseCode = result.getResponseCode();
        // Any other code, including a user cancel, goes to onLog with the flow's SKU and to
        // onBillingError, and then the flow is cleared.
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else {
            listener.onLog(flowSku, responseCode);
            listener.onBillingError(responseCode);
            reset();
        }
    }

    // A new purchase is acknowledged first (PurchaseAcknowledgeListener hands it on); an owned one goes on directly.
    private void handlePurchase(Purchase purchase) {
        // A pending purchase is not added to the owned list, so isSkuOwned stays false for it.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Logger.verbose(TAG, "purchase pending: " + getSku(purchase));
            return;
        }
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, new PurchaseAcknowledgeListener(this, purchase));
        } else {
            // Already acknowledged purchases are recorded and reported without another
            // acknowledgement.
            purchases.add(purchase);
            listener.onPurchasesUpdated(purchase);
        }
    }
}
