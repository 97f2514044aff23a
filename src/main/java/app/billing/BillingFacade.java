/*
 * Static entry point that forwards calls to the BillingManager singleton and fills the shared
 * BillingEvents fields it relies on. init must run first, because it stores the listener and
 * activity that later callbacks and purchaseSku read, and it creates the manager's billing client.
 * Lookups and purchases pass straight through to the manager. trackPurchase builds a JSON event
 * for Analytics from optional purchase details.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.ads.AppUtils;
import app.analytics.Analytics;
import codec.StringDecoder;

import org.json.JSONObject;

public class BillingFacade {

    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    /**
     * Needs init first and no release since, because the manager calls its client here without a
     * null check.
     */
    public static String getPriceText(String sku) {
        return BillingManager.getInstance().getPriceText(sku);
    }

    /**
     * Stored in a static field, so the value is shared by all callers and lasts for the process.
     */
    public static void setUid(String uid) {
        BillingEvents.UID = uid;
    }

    public static String getCurrencyCode(String sku) {
        return BillingManager.getInstance().getCurrencyCode(sku);
    }

    /**
     * Unlike the other lookups, this returns false instead of failing when there is no client.
     */
    public static boolean hasSku(String sku) {
        boolean hasSku = BillingManager.getInstance().hasSku(sku);
        Log.v(TAG, sku + StringDecoder.decode(new byte[] {}, "") + hasSku);
        return hasSku;
    }

    public static long getPriceMicros(String sku) {
        return BillingManager.getInstance().getPriceMicros(sku);
    }

    public static void isSkuOwned(String sku) {
        BillingFacade.purchaseSku(sku, "", "");
    }

    public static String getTitle(String sku) {
        return BillingManager.getInstance().getTitle(sku);
    }

    /**
     * The listener and activity go into BillingEvents before the manager is set up, because
     * manager callbacks and purchaseSku read them from there. The Logger debug flag follows
     * whether the app is debuggable, so Logger output stays silent in non-debuggable builds.
     */
    public static void init(Activity context, PurchaseListener listener) {
        Logger.setDebug(AppUtils.isDebuggable(context));
        BillingEvents.LISTENER = listener;
        BillingEvents.activity = context;
        BillingManager.getInstance().init(context);
        final ListenerHub mapEventListener = new ListenerHub();
        Analytics.recordMapEvent(StringDecoder.decode(new byte[] {}, ""), mapEventListener);
    }

    public static void registerSkus(String[] productSkus, String[] subscriptionSkus) {
        BillingManager.getInstance().registerSkus(productSkus, subscriptionSkus);
    }

    /**
     * Fails if init has not stored an activity. The runnable carries the SKU and account IDs to
     * the UI thread.
     */
    public static void purchaseSku(String sku, String accountId, String profileId) {
        // The purchase flow has to be started on the UI thread
        BillingEvents.activity.runOnUiThread(new AppContext(sku, accountId, profileId));
    }

    public static void refreshPurchases() {
        BillingManager.getInstance().refreshPurchases();
    }

    /**
     * Destroys the client. Until init is called again, getters other than hasSku and isReady will
     * hit a null client.
     */
    public static void release(Activity ctx) {
        BillingManager.getInstance().release(ctx);
    }

    public static boolean isReady() {
        return BillingManager.getInstance().isReady();
    }

    public static void onResume(Activity ctx) {
        BillingManager.getInstance().onResume(ctx);
    }

    /**
     * Optional fields are added only when present: strings must be non-empty, and offerValue and
     * totalValue must be above zero. For example, the acknowledge listener passes offerValue -1
     * and a null conversionId, so neither is written. Any JSON or analytics exception is printed
     * and swallowed, so callers never see a failure.
     */
    public static void trackPurchase(String label, String conversionId, String conversionLabel, String transactionId,
            long offerValue, String orderId, double totalValue, String currencyCode) {
        try {
            JSONObject wrapper = new JSONObject();

            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, ""), label);

            if (!TextUtils.isEmpty(conversionId)) {
                payload.put(StringDecoder.decode(new byte[]{}, ""), conversionId);
            }
            if (!TextUtils.isEmpty(conversionLabel)) {
                payload.put(StringDecoder.decode(new byte[]{}, ""), conversionLabel);
            }
            if (!TextUtils.isEmpty(transactionId)) {
                payload.put(StringDecoder.decode(new byte[]{}, ""), transactionId);
            }
            if (offerValue > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, ""), offerValue);
            }
            if (!TextUtils.isEmpty(orderId)) {
                payload.put(StringDecoder.decode(new byte[]{}, ""), orderId);
            }
            // Constants.cachedPackage is written on every call, with no emptiness check.
            payload.put(StringDecoder.decode(new byte[]{}, ""), Constants.cachedPackage);

            if (totalValue > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, ""), totalValue);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                payload.put(StringDecoder.decode(new byte[]{}, ""), currencyCode);
            }

            // The outer object carries one fixed key/value pair, plus the payload under a second
            // key.
            wrapper.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            wrapper.put(StringDecoder.decode(new byte[]{}, ""), payload);

            Analytics.recordObject(StringDecoder.decode(new byte[]{}, ""), wrapper);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
