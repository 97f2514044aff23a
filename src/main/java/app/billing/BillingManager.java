/*
 * Process-wide singleton that owns the BillingHelper and receives its callbacks through
 * BillingHelper.Listener, forwarding results to BillingEvents.LISTENER. registerSkus records which
 * SKUs are in-app and which are subscriptions, and onPurchasesUpdated uses those sets to choose
 * the callback for each purchase. The four boolean flags and the client's connection decide
 * isReady. init must run before most methods, and release clears the client again.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.analytics.Analytics;
import codec.StringDecoder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

class BillingManager implements BillingHelper.Listener {

    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    /**
     * Null until init, and null again after release.
     */
    private BillingHelper billingClient;
    /**
     * requestSkuDetails sets one of these two flags to false for each type it queries. Together
     * with the pending flags, they feed isReady.
     */
    boolean inAppEnabled = true;
    boolean subscriptionEnabled = true;
    boolean inAppPending = false;
    boolean subscriptionPending = false;

    /**
     * Registrations only accumulate here, and duplicate SKUs collapse. Nothing in this class
     * clears the sets.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();

    /**
     * The holder class is loaded on first access, so the instance is created lazily, and the JVM's
     * class initialization makes that creation thread-safe.
     */
    public static BillingManager getInstance() {
        return Holder.instance;
    }

    /**
     * Assumes BillingFacade.init has set LISTENER; otherwise this throws.
     */
    @Override
    public void onBillingError(int message) {
        BillingEvents.LISTENER.onServiceState(message);
    }

    public String getPriceText(String sku) {
        return billingClient.getPriceText(sku);
    }

    public String getCurrencyCode(String sku) {
        return billingClient.getCurrencyCode(sku);
    }

    public boolean hasSku(String sku) {
        boolean hasSku = false;
        if (billingClient != null) {
            hasSku = billingClient.hasSku(sku);
        }
        return hasSku;
    }

    public long getPriceMicros(String sku) {
        return billingClient.getPriceMicros(sku);
    }

    public boolean isSkuOwned(String sku) {
        final boolean isSkuOwned = billingClient.isSkuOwned(sku);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + isSkuOwned);
        return isSkuOwned;
    }

    public String getTitle(String sku) {
        return billingClient.getTitle(sku);
    }

    public boolean purchaseSku(String sku, String accountId, String profileId) {
        boolean result = billingClient.purchaseSku(sku, accountId, profileId);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + result);
        return result;
    }

    /**
     * Does nothing unless a client exists and its connection state is 0. It then starts two
     * asynchronous purchase queries, one for each decoded type argument.
     */
    public void refreshPurchases() {
        if (billingClient != null && billingClient.getConnectionState() == 0) {
            billingClient.queryPurchasesAsync(StringDecoder.decode(new byte[] {}, ""));
            billingClient.queryPurchasesAsync(StringDecoder.decode(new byte[] {}, ""));
        }
    }

    public void onResume(Activity ctx) {

    }

    /**
     * Destroys before clearing the reference, so the old client is not left running once it can no
     * longer be reached.
     */
    public void release(Activity ctx) {
        if (billingClient != null) {
            billingClient.destroy();
            billingClient = null;
        }
    }

    /**
     * Ready needs a connected client and either both enabled flags or both pending flags. For
     * example, connected, inAppEnabled true, subscriptionEnabled false and both pending flags
     * false gives false || false, so the result is not ready. Setting both pending flags to true
     * makes it ready.
     */
    public boolean isReady() {
        boolean connected = billingClient != null && billingClient.isConnected();
        boolean inAppOk = inAppEnabled && subscriptionEnabled;
        boolean inAppPendingOk = inAppPending && subscriptionPending;
        boolean ready = billingClient != null && connected && (inAppOk || inAppPendingOk);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + ready
                + StringDecoder.decode(new byte[] {}, "") + connected
                + StringDecoder.decode(new byte[] {}, "") + inAppEnabled
                + StringDecoder.decode(new byte[] {}, "") + subscriptionEnabled
                + StringDecoder.decode(new byte[] {}, "") + inAppPending
                + StringDecoder.decode(new byte[] {}, "") + subscriptionPending);
        return ready;
    }

    /**
     * Creates a new helper on every call and registers this manager as its listener.
     */
    public void init(Activity ctx) {
        billingClient = new BillingHelper(ctx, this);
    }

    private BillingManager() {

    }

    @Override
    public void onSetupComplete() {

    }

    private static final class Holder {

        static final BillingManager instance = new BillingManager();
    }

    /**
     * A null or empty array is skipped. SKUs are added to their set before the details request, so
     * a purchase update that arrives later can already be classified.
     */
    public void registerSkus(String[] productSkus, String[] subscriptionSkus) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        if (productSkus != null && productSkus.length > 0) {
            inAppSkus.addAll(Arrays.asList(productSkus));
            requestSkuDetails(StringDecoder.decode(new byte[] {}, ""), productSkus);
        }
        if (subscriptionSkus != null && subscriptionSkus.length > 0) {
            this.subscriptionSkus.addAll(Arrays.asList(subscriptionSkus));
            requestSkuDetails(StringDecoder.decode(new byte[] {}, ""), subscriptionSkus);
        }
    }

    /**
     * Only the first SKU of a purchase is examined. An empty list or blank SKU is logged and
     * ignored.
     */
    @Override
    public void onPurchasesUpdated(Purchase result) {
        final ArrayList<String> skus = result.getSkus();
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + skus);

        if (skus.isEmpty()) {
            Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }
        final String sku = skus.get(0);
        Logger.debug(TAG, StringDecoder.decode(new byte[] {}, "") + result.toString());
        if (TextUtils.isEmpty(sku)) {
            Log.e(TAG, StringDecoder.decode(new byte[] {}, ""));
            return;
        }
        // The subscription branch requires verifyPurchase to pass. A purchase that fails
        // verification, or is not a registered subscription, falls through to the in-app check,
        // which does not verify. A SKU registered in neither set produces no callback.
        if (billingClient.verifyPurchase(result) && subscriptionSkus.contains(sku)) {
            Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

            Analytics.recordCount(StringDecoder.decode(new byte[] {},
                    ""), 1,
                    true);
            String json = "";
            // Adds the package name to the purchase JSON. If parsing fails, json keeps its initial
            // value and the listener is still called.
            try {
                final JSONObject value = new JSONObject(result.getOriginalJson());
                value.put(StringDecoder.decode(new byte[]{}, ""), BillingEvents.activity.getPackageName());
                json = value.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BillingEvents.LISTENER.onSubscriptionPurchase(json);
        } else if (inAppSkus.contains(sku)) {
            Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

            Analytics.recordCount(
                    StringDecoder.decode(new byte[] {}, ""), 1, true);
            BillingEvents.LISTENER.onPurchase(result.getOriginalJson(), result.getSignature());
        }
    }

    @Override
    public void onLog(String message, int errorCode) {
        Log.d(TAG, StringDecoder.decode(new byte[] {}, "") + message
                + StringDecoder.decode(new byte[] {}, "") + errorCode);
    }

    /**
     * Skipped when there is no client or its connection state is negative. The array is copied
     * into a mutable list for the query. A type equal to the decoded constant clears inAppEnabled;
     * any other type clears subscriptionEnabled. This happens before the query, so isReady reports
     * not ready while the query is outstanding.
     */
    private void requestSkuDetails(String type, String[] skus) {
        if (billingClient == null || billingClient.getConnectionState() < 0) {
            return;
        }
        final List<String> skuList = new ArrayList<>(Arrays.asList(skus));
        if (TextUtils.equals(StringDecoder.decode(new byte[] {}, ""), type)) {
            inAppEnabled = false;
        } else {
            subscriptionEnabled = false;
        }
        billingClient.querySkuDetails(type, skuList, new PurchaseQueryListener(this, type));
    }

    @Override
    public void onPurchaseResult(BillingResult result, Purchase data, String message) {
        BillingEvents.LISTENER.onPurchaseResult(result, data, message);
    }
}
