/*
 * Runs the in-app purchase flow between the billing facade, the backend request client and the ads
 * dispatcher. A login event triggers a catalog request, and handleCatalog stores the catalog,
 * registers its store SKUs, refreshes purchases and replays pending reports. Billing callbacks
 * report purchases to the backend and keep each one in a token-keyed pending map, which is saved
 * to a file on pause and reloaded on resume. Backend responses with order statuses and granted
 * items become order records for the ads dispatcher, while a file of consumed order ids prevents
 * delivering the same order twice. attach must run first, because it starts billing and subscribes
 * to the events that drive the rest.
 */
package app.exchange;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import ads.AdsDispatcher;
import analytics.AdjustTracker;
import app.ad.model.ExchangeResult;
import app.ad.model.ExchangeResult.ExchangeData;
import app.ad.model.ExchangeResult.ExchangeProduct;
import app.analytics.Analytics;
import app.analytics.DebugLog;
import app.billing.BillingEvents;
import app.billing.BillingFacade;
import app.billing.Constants;
import app.billing.PurchaseListener;
import app.config.SessionManager;
import app.ads.AppUtils;
import app.model.Purchase.Item;
import app.model.PurchaseRequest;
import app.model.PurchaseResult;
import app.model.PurchaseResult.Product;
import app.model.Record;
import app.model.UserId;
import app.revenue.RevenueTracker;
import app.session.model.RawResponse;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.unity3d.sdk.core.SdkInitializer;
import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.OrderInfo;
import com.unity3d.sdk.core.PurchaseInfo;
import com.unity3d.sdk.core.PurchaseOrder;
import com.unity3d.sdk.core.UnitySdkCore;
import codec.StringDecoder;
import orders.GrantResponse;
import orders.GrantResponse.GrantedItem;
import orders.OrderStatusResponse;
import backend.AnalyticsBackend;
import messaging.ConfigLoader;
import messaging.MessageHandler;
import network.RequestClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gets billing callbacks through PurchaseListener and app events through MessageHandler, with all
 * state held in one object that getInstance creates on first use.
 */
public class PurchaseManager implements PurchaseListener, MessageHandler {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static PurchaseManager INSTANCE = null;

    private final boolean initialized = false;
    /**
     * Granted items whose expireTime had not passed when they were enqueued, and removeExpired
     * drops each one once server time moves past it.
     */
    private final List<GrantedItem> expiredItems;
    /**
     * Purchase items keyed by the token read from the purchase JSON, and package-visible. The map
     * is filled by reportPurchase and loadPending, written out and cleared by savePending,
     * replayed by flushPending, and trimmed when an order status of 3 names a key.
     */
    final Map<String, Item> pendingPurchases;
    /**
     * Latest granted item for each product id, which handleSingleItem reads to skip a backend
     * request while that item is still valid.
     */
    private final Map<String, GrantedItem> grantedItemsById;
    /**
     * Purchase token mapped to the order id as a decimal string, filled from status-1 orders and
     * granted items and searched by value in reportConsumed.
     */
    private final Map<String, String> orderIdsByToken;
    /**
     * Product id mapped to the order id as a decimal string, and reportConsumed removes the entry
     * once the order is consumed.
     */
    private final Map<String, String> orderIdsByProduct;

    /**
     * Last catalog that parsed with code 0 and non-null data, and null until then, in which case
     * findItemId returns -1 and onCatalogReady does nothing.
     */
    private ExchangeData catalog;

    public static PurchaseManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PurchaseManager();
        }
        return INSTANCE;
    }

    public void init() {
    }

    public PurchaseManager() {
        pendingPurchases = new HashMap<>();
        expiredItems = new LinkedList<>();
        grantedItemsById = new HashMap<>();
        orderIdsByProduct = new HashMap<>();
        orderIdsByToken = new HashMap<>();
    }

    public void onPause(Activity context) {
        savePending();
    }

    /**
     * Serializes the whole pending map with Gson and clears it only after the write returns. If
     * the write throws, the exception is swallowed and the entries stay in memory. An empty map
     * still serializes to a non-empty JSON object, so the clear runs in that case too.
     */
    private void savePending() {
        try {
            if (pendingPurchases != null) {
                String json = SdkInitializer.getGson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(json)) {
                    AppUtils.writeFileContents(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    public void onResume(Activity context) {
        loadPending();
    }

    /**
     * Merges the saved map into the in-memory one, and a key in both takes the saved item. The
     * type token keeps the generic HashMap type that Gson needs after erasure. An empty file or a
     * parse failure leaves the map unchanged.
     */
    private void loadPending() {
        try {
            String str = AppUtils.readFileContents(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (TextUtils.isEmpty(str)) {
                return;
            }

            Type type = new HashMapTypeToken(this).getType();
            HashMap<String, Item> items = SdkInitializer.getGson().fromJson(str, type);
            if (items != null && !items.isEmpty()) {
                pendingPurchases.putAll(items);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Loops over a copy because reportPurchase puts the same token back into pendingPurchases, and
     * changing the live map during iteration would throw ConcurrentModificationException. Each
     * entry is removed first and re-added by reportPurchase when its stored JSON still holds a
     * token, so a replay leaves the map the same. The it.remove call affects only the copy.
     */
    private void flushPending() {
        if (pendingPurchases != null && !pendingPurchases.isEmpty()) {
            Map<String, Item> copy = new HashMap<>(pendingPurchases);
            Iterator<Entry<String, Item>> it = copy.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Item> next = it.next();
                pendingPurchases.remove(next.getKey());
                Item item = next.getValue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                reportPurchase(item.productId, item.orderId);
                it.remove();
            }
        }
    }

    /**
     * The billing facade gets this object as its listener. Events 5, 8 and 16 are handled in
     * onMessage, while event 9 reaches the default branch there and does nothing.
     */
    public void attach(Activity context) {
        BillingFacade.init(context, this);

        ConfigLoader.getInstance().register(this, 9);
        ConfigLoader.getInstance().register(this, 16);
        ConfigLoader.getInstance().register(this, 5);
        ConfigLoader.getInstance().register(this, 8);
    }

    @Override
    public void onMessage(int event, Object data) {
        // Event 5 must carry an Integer event id, event 8 carries nothing used, and event 16
        // carries a RawResponse whose route picks the parser. Any exception in route handling,
        // including a null route, is logged and sent to the analytics backend with its message, so
        // one bad response doesn't escape the handler.
        switch (event) {
            case 5:
                handleEvent((Integer) data);
                break;

            case 8:
                removeExpired();
                break;

            case 16:
                RawResponse raw = (RawResponse) data;
                try {
                    String route = raw.route;
                    if (route.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        handleOrderStatus(raw.json);
                    } else if (route.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        handleGrantedItems(raw.json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsBackend.reportError(StringDecoder.decode(new byte[]{}, "") + e.getMessage());
                }
                break;

            default:
                break;
        }
    }

    /**
     * The result of BillingFacade.hasSku sets the request type and uri, and it also picks which
     * catalog list findItemId searches. If the id isn't found, or no catalog has loaded yet, the
     * method only logs an error and neither tracks nor sends anything. The found id goes into the
     * record's timestamp field, and the payload is set only when it isn't empty.
     */
    public void requestPurchase(String id, String payload) {
        String type;
        String uri;

        boolean isSubscription = BillingFacade.hasSku(id);
        if (isSubscription) {
            type = StringDecoder.decode(new byte[]{}, "");
            uri = StringDecoder.decode(new byte[]{}, "");
        } else {
            type = StringDecoder.decode(new byte[]{}, "");
            uri = StringDecoder.decode(new byte[]{}, "");
        }

        long placementId = findItemId(id, isSubscription);
        if (placementId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        Record record = new Record();
        record.timestamp = placementId;
        if (!TextUtils.isEmpty(payload)) {
            record.payload = payload;
        }

        // Tracks the start with the last stored token and -1 or null for the order number, order
        // token, price and currency, which only exist after the backend answers.
        BillingFacade.trackPurchase(Constants.lastToken, null, id, uri, -1, null, -1, null);
        RequestClient.getInstance().send(type, record, new PurchaseCallback(this, id, isSubscription));
    }

    /**
     * Linear search of coupons when isSubscription is true, otherwise of products, returning the
     * id of the first entry whose channel name equals the argument. For example, products holding
     * one entry with id 7 and channel "p1" give 7 for ("p1", false), while ("p1", true) searches
     * coupons and returns -1 unless a coupon matches. Entries without a channel are skipped.
     */
    private long findItemId(String catalogPrice, boolean isSubscription) {
        if (catalog == null) {
            return -1;
        }

        List<ExchangeProduct> list = catalog.products;
        if (isSubscription) {
            list = catalog.coupons;
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ExchangeProduct item = list.get(i);
                if (item.channel != null && TextUtils.equals(item.channel.channelName, catalogPrice)) {
                    return item.id;
                }
            }
        }
        return -1;
    }

    public void consumeItem(String productId) {
        consume(productId, true);
    }

    /**
     * With shareChanged true, an id already in the consumed file is ignored, so repeated calls
     * send nothing. tagId must parse as a non-negative long: for example, "42" is consumed with id
     * 42, while "abc" leaves id at -1 and only logs. The id is added to the file before the
     * request goes out, so later calls skip it whatever the request returns.
     */
    private void consume(String tagId, boolean shareChanged) {
        HashSet<String> ids = loadConsumed();
        if (!shareChanged || !ids.contains(tagId)) {
            long id = -1;
            try {
                id = Long.parseLong(tagId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (id < 0) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            } else {
                reportConsumed(tagId, id);

                ids.add(tagId);
                saveConsumed(ids);

                UserId userId = new UserId();
                userId.id = id;

                RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), userId, new ErrorLogCallback(this));
            }
        }
    }

    /**
     * Asks the backend for the two fixed product ids, and RefreshCallback receives the answer.
     */
    private void requestItems() {
        PurchaseRequest purchaseRequest = new PurchaseRequest();

        List<String> list = new LinkedList<>();
        list.add(StringDecoder.decode(new byte[]{}, ""));
        list.add(StringDecoder.decode(new byte[]{}, ""));

        purchaseRequest.productIds = list;

        RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), purchaseRequest, new RefreshCallback(this));
    }

    /**
     * A non-zero code logs the server message, and null data returns, both leaving the current
     * catalog unchanged. The SKU arrays match their lists index for index, and an entry without a
     * channel leaves a null at its slot. For example, three products with a null middle channel
     * give {a, null, c}.
     */
    void handleCatalog(String str) {
        ExchangeResult result = SdkInitializer.getGson().fromJson(str, ExchangeResult.class);
        if (result.code != 0L) {
            Log.e(TAG, result.message);
            return;
        }

        if (result.data == null) {
            return;
        }

        ExchangeData data = result.data;
        catalog = data;
        List<ExchangeProduct> products = data.products;
        List<ExchangeProduct> coupons = data.coupons;

        String[] skus = null;
        if (products != null && products.size() > 0) {
            skus = new String[products.size()];
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).channel != null) {
                    skus[i] = products.get(i).channel.channelName;
                }
            }
        }

        String[] coins = null;
        if (coupons != null && coupons.size() > 0) {
            coins = new String[coupons.size()];
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).channel != null) {
                    coins[i] = coupons.get(i).channel.channelName;
                }
            }
        }

        // The uid and SKUs are registered only when at least one list has entries. Purchase
        // refresh and the pending replay run even when both lists are empty.
        if (skus != null || coins != null) {
            BillingFacade.setUid("" + SessionManager.getInstance().getUid());
            BillingFacade.registerSkus(skus, coins);
        }

        BillingFacade.refreshPurchases();
        flushPending();
    }

    /**
     * Builds one PurchaseInfo for each catalog entry whose localized price is known, and skips
     * entries without a channel or price. Products go to addPlacements and coupons to
     * storePlacements, and each call still runs with an empty list when its source list exists but
     * no price is known.
     */
    @Override
    public void onCatalogReady() {
        if (catalog != null) {
            if (catalog.products != null) {
                List<PurchaseInfo> list = new LinkedList<>();

                for (ExchangeProduct item : catalog.products) {
                    String price = null;
                    if (item.channel != null) {
                        price = BillingFacade.getPriceText(item.channel.channelName);
                    }
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }

                    PurchaseInfo info = new PurchaseInfo();
                    info.id = item.channel.channelName;
                    info.price = price;
                    info.currency = BillingFacade.getCurrencyCode(info.id);
                    info.type = StringDecoder.decode(new byte[]{}, "");

                    list.add(info);
                }

                AdsDispatcher.getInstance().addPlacements(list);
            }

            if (catalog.coupons != null) {
                List<PurchaseInfo> list = new LinkedList<>();

                for (ExchangeProduct item : catalog.coupons) {
                    String price = null;
                    if (item.channel != null) {
                        price = BillingFacade.getPriceText(item.channel.channelName);
                    }
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }

                    PurchaseInfo info = new PurchaseInfo();
                    info.id = item.channel.channelName;
                    info.price = price;
                    info.currency = BillingFacade.getCurrencyCode(info.id);
                    info.type = StringDecoder.decode(new byte[]{}, "");
                    list.add(info);
                }

                AdsDispatcher.getInstance().storePlacements(list);
            }
        }
    }

    @Override
    public void onSubscriptionPurchase(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            handleSingleItem(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseResult(BillingResult billingResult, Purchase purchase, String flow) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchase == null) {
                return;
            }

            try {
                String sku = "";
                ArrayList<String> skus = purchase.getSkus();
                if (skus.size() > 0) {
                    sku = skus.get(0);
                }

                if (!TextUtils.isEmpty(purchase.getOrderId())) {
                    reportPurchaseEvent(purchase, flow, sku);
                }

                if (UnitySdkCore.isEnabled()) {
                    trackPurchase(purchase, flow, sku);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPurchase(String data, String flow) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        reportPurchase(data, flow);
    }

    /**
     * The item keeps the raw purchase JSON in productId and the flow in orderId, which lets
     * flushPending replay it with the same arguments. Price comes from a SKU field in the JSON, in
     * micros divided by one million: for example, 1990000 gives 1.99. Invalid JSON leaves the item
     * without price and out of the pending map, but it is still sent. The outer catch returns only
     * when building the item itself fails.
     */
    private void reportPurchase(String msg, String flow) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Analytics.recordCount(StringDecoder.decode(new byte[]{}, ""), 1, true);

        Item item;
        String token = null;
        try {
            item = new Item();
            item.productId = msg;
            item.orderId = flow;
            item.packageName = AppContextHolder.getContext().getPackageName();

            try {
                JSONObject json = new JSONObject(msg);

                token = json.optString(StringDecoder.decode(new byte[]{}, ""), "");

                String uid = json.optString(StringDecoder.decode(new byte[]{}, ""), "");
                if (!TextUtils.isEmpty(uid)) {
                    double price = BillingFacade.getPriceMicros(uid) / 1E06;
                    String currency = BillingFacade.getCurrencyCode(uid);
                    item.price = price;
                    item.currency = currency;
                }

                if (!TextUtils.isEmpty(token)) {
                    pendingPurchases.put(token, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            app.model.Purchase purchaseRequest = new app.model.Purchase();
            purchaseRequest.item = item;

            // The token, possibly null, goes to RemoveOrderCallback, and the second counter is
            // recorded only when send returns true.
            if (RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), purchaseRequest, new RemoveOrderCallback(this, token))) {
                Analytics.recordCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event type defaults to one fixed name and switches to another when the flow equals a
     * fixed value. The tracker call and the backend event are each in their own try block, so a
     * failure in one doesn't skip the other. The backend string joins the price text, currency and
     * raw micros.
     */
    private void reportPurchaseEvent(Purchase purchase, String message, String itemId) {
        if (purchase == null) {
            return;
        }

        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        if (purchase.getSkus().isEmpty()) {
            return;
        }

        String type = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(message, StringDecoder.decode(new byte[]{}, ""))) {
            type = StringDecoder.decode(new byte[]{}, "");
        }

        double amount = BillingFacade.getPriceMicros(itemId) / 1000000d;
        String currency = BillingFacade.getCurrencyCode(itemId);
        String orderId = purchase.getOrderId();

        try {
            AdjustTracker.trackMappedEventDebug(type, amount, currency, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AnalyticsBackend.trackEvent(BillingEvents.activity.getApplicationContext(), type, BillingFacade.getPriceText(itemId) + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + BillingFacade.getPriceMicros(itemId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPurchase(Purchase purchase, String message, String itemId) {
        if (purchase == null) {
            return;
        }

        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        // Acknowledged purchases that arrive on this one flow are not logged again.
        if (StringDecoder.decode(new byte[]{}, "").equals(message) && purchase.isAcknowledged()) {
            return;
        }

        if (purchase.getSkus().isEmpty()) {
            return;
        }

        double value = BillingFacade.getPriceMicros(itemId) / 1000000d;
        String currency = BillingFacade.getCurrencyCode(itemId);
        String orderId = purchase.getOrderId();

        // The order JSON is an array with one object holding the order id and the constant 1, and
        // an empty string is used if building it fails.
        String orderJson;
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), orderId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), 1);
            jsonArray.put(jsonObject);
            orderJson = jsonArray.toString();

        } catch (Exception e) {
            e.printStackTrace();
            orderJson = "";
        }

        RevenueTracker.getInstance().logPurchase(value, currency, orderJson);
    }

    /**
     * Three cases are handled: a response with an item list, a top-level status of 3, and any
     * other status, which is only logged. In the list, status-1 items become order records and
     * status-3 items clear a pending purchase, while other statuses are skipped. saveRecords runs
     * after the loop even when the list of orders is empty.
     */
    private void handleOrderStatus(String str) {
        OrderStatusResponse orderStatusResponse = SdkInitializer.getGson().fromJson(str, OrderStatusResponse.class);
        if (orderStatusResponse.items != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            HashSet<String> ids = loadConsumed();

            List<OrderInfo> orders = new LinkedList<>();
            for (OrderStatusResponse.OrderStatusItem item : orderStatusResponse.items) {
                if (item.status == 1) {
                    // already consumed locally: report instead of delivering again
                    if (ids.contains("" + item.id)) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + item.id);
                        AnalyticsBackend.reportError(StringDecoder.decode(new byte[]{}, "") + item.id);
                        continue;
                    }

                    // The order's productId field receives the payload and its currency field
                    // receives the Base64 of the order JSON, and invalid JSON leaves currency
                    // unset without dropping the order.
                    OrderInfo info = new OrderInfo();
                    info.id = item.productId;

                    info.orderId = "" + item.id;
                    info.purchaseToken = item.token;

                    info.productId = item.payload;

                    try {
                        JSONObject jsObj = new JSONObject(item.json);
                        String base64 = jsObj.toString();
                        info.currency = Base64.encodeToString(base64.getBytes(), Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    orders.add(info);

                    BillingFacade.trackPurchase(Constants.cachedSku, null, item.productId,
                            StringDecoder.decode(new byte[]{}, ""), item.id, item.token,
                            BillingFacade.getPriceMicros(item.productId) / 1E06,
                            BillingFacade.getCurrencyCode(item.productId));

                    // Stores both lookups so reportConsumed can later find the product and token
                    // from the order id.
                    orderIdsByProduct.put(item.productId, "" + item.id);
                    orderIdsByToken.put(item.token, "" + item.id);

                } else if (item.status == 3) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    try {
                        JSONObject jsObj = new JSONObject(item.json);
                        // The product id sits in a nested object of the order JSON, and the
                        // removal uses it as the pending-map key.
                        String productId = jsObj.getJSONObject(StringDecoder.decode(new byte[]{}, ""))
                                .optString(StringDecoder.decode(new byte[]{}, ""));

                        if (pendingPurchases != null) {
                            pendingPurchases.remove(productId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdsDispatcher.getInstance().saveRecords(orders);

        } else if (orderStatusResponse.status == 3) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                // The productId field here holds the purchase JSON that reportPurchase sent, so a
                // field parsed out of it names the pending entry to remove.
                String json = orderStatusResponse.purchase.item.productId;
                JSONObject jsObj = new JSONObject(json);
                String productId = jsObj.optString(StringDecoder.decode(new byte[]{}, ""));
                if (pendingPurchases != null) {
                    pendingPurchases.remove(productId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + orderStatusResponse.status);
        }
    }

    /**
     * Each granted item becomes a PurchaseOrder, with a Base64 copy of its JSON as the signature.
     * It is also stored by product id, where a later item for the same product replaces an earlier
     * one, and queued only if it hasn't expired. A null response or a null item list sends nothing
     * to updateCampaigns.
     */
    private void handleGrantedItems(String str) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        GrantResponse grantResponse = SdkInitializer.getGson().fromJson(str, GrantResponse.class);
        if (grantResponse != null && grantResponse.items != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            List<PurchaseOrder> orders = new LinkedList<>();
            for (GrantedItem item : grantResponse.items) {
                PurchaseOrder record = new PurchaseOrder();
                record.id = item.productId;

                String preview = "" + item.id;

                record.orderId = preview;
                record.receiptData = item.token;
                record.expireTime = item.expireTime;
                record.developerPayload = item.payload;

                try {
                    JSONObject jsObj = new JSONObject(item.json);
                    String base64 = jsObj.toString();
                    record.signature = Base64.encodeToString(base64.getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                orders.add(record);
                grantedItemsById.put(item.productId, item);
                enqueueItem(item);

                BillingFacade.trackPurchase(Constants.cachedSku, null, item.productId,
                        StringDecoder.decode(new byte[]{}, ""), item.id, item.token,
                        BillingFacade.getPriceMicros(item.productId) / 1E06,
                        BillingFacade.getCurrencyCode(item.productId));

                orderIdsByProduct.put(item.productId, "" + item.id);
                orderIdsByToken.put(item.token, "" + item.id);
            }

            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdsDispatcher.getInstance().updateCampaigns(orders);
        }
    }

    /**
     * If the JSON has no id field, getString throws, id stays null, and the request is sent
     * without a price or currency. The product's productId gets the whole raw string, not the
     * parsed id.
     */
    private void handleSingleItem(String orderId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + orderId);

        String id = null;
        try {
            JSONObject json = new JSONObject(orderId);

            id = json.getString(StringDecoder.decode(new byte[]{}, ""));
            if (grantedItemsById != null && !grantedItemsById.isEmpty()) {
                GrantedItem item = grantedItemsById.get(id);
                // an already granted, still valid item needs no new request
                if (item != null && (item.expireTime >= ServerTimeSync.getInstance().getOffsetTime())) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    enqueueItem(item);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Analytics.recordCount(StringDecoder.decode(new byte[]{}, ""), 1, true);

        PurchaseResult result = new PurchaseResult();
        Product product = new Product();
        if (!TextUtils.isEmpty(id)) {
            double price = BillingFacade.getPriceMicros(id) / 1E06;
            String currency = BillingFacade.getCurrencyCode(id);

            product.price = price;
            product.currency = currency;
        }

        result.product = product;
        product.productId = orderId;

        // The second counter is recorded only when send returns true.
        if (RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), result, new AttributionResultHandler(this))) {
            Analytics.recordCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    private void handleEvent(int eventId) {
        // Fully qualified because the imported SessionManager is a different class, and only the
        // logged-in event requests the catalog.
        if (eventId == app.session.SessionManager.EVENT_LOGGED_IN) {
            requestItems();
        }
    }

    /**
     * Finds the first token and the first product id mapped to this order id. HashMap order is
     * unspecified, so with several matches the one chosen can be any of them. Tracking runs only
     * when a product matches, and only the product mapping is removed, while the token mapping
     * stays.
     */
    private void reportConsumed(String tagId, long id) {

        String token = "";
        Iterator<Entry<String, String>> tokenIt = orderIdsByToken.entrySet().iterator();
        while (tokenIt.hasNext()) {
            Entry<String, String> next = tokenIt.next();
            if (tagId.equals(next.getValue())) {
                token = next.getKey();
                break;
            }
        }

        String productId = "";
        Iterator<Entry<String, String>> productIt = orderIdsByProduct.entrySet().iterator();
        while (productIt.hasNext()) {
            Entry<String, String> next = productIt.next();
            if (tagId.equals(next.getValue())) {
                productId = next.getKey();
                BillingFacade.trackPurchase(Constants.cachedOrder, null, productId, StringDecoder.decode(new byte[]{}, ""),
                        id, token, BillingFacade.getPriceMicros(productId) / 1E06, BillingFacade.getCurrencyCode(productId));

                break;
            }
        }

        if (!TextUtils.isEmpty(productId)) {
            orderIdsByProduct.remove(productId);
        }
    }

    /**
     * Removes items whose expireTime is below the current server offset time, and refreshes
     * purchases once if any were removed. For example, an item expiring at 1000 stays at time 1000
     * and is removed at 1001, which matches the inclusive check in enqueueItem.
     */
    private void removeExpired() {
        try {
            if (expiredItems.size() <= 0) {
                return;
            }

            boolean removed = false;
            Iterator<GrantedItem> iterator = expiredItems.iterator();
            while (iterator.hasNext()) {
                GrantedItem localItem = iterator.next();
                long expire = localItem.expireTime;
                if (expire < ServerTimeSync.getInstance().getOffsetTime()) {
                    removed = true;
                    iterator.remove();
                }
            }

            if (removed) {
                BillingFacade.refreshPurchases();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An item already past its expireTime is only logged and never queued.
     */
    private void enqueueItem(GrantedItem item) {
        if (item != null) {
            synchronized (expiredItems) {
                if (item.expireTime >= ServerTimeSync.getInstance().getOffsetTime()) {
                    expiredItems.add(item);
                    DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + item.productId);
                } else {
                    DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + item.productId);

                }
            }
        }
    }

    /**
     * Returns a new mutable set on each call, and changes reach the file only through
     * saveConsumed. A missing or empty file makes Gson return null, which is replaced with an
     * empty set, and any read or parse error also gives an empty set.
     */
    private HashSet<String> loadConsumed() {
        try {
            String consumed = AppUtils.readFileContents(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> set = SdkInitializer.getGson().fromJson(consumed, new StringSetTypeToken(this).getType());
            if (set == null) {
                set = new HashSet<>();
            }

            return set;
        } catch (Exception ignore) {
        }

        return new HashSet<>();
    }

    /**
     * Writes the whole set as JSON, and write errors are ignored, so a failed save leaves the old
     * file for the next loadConsumed.
     */
    private void saveConsumed(HashSet<String> ids) {
        try {
            String json = SdkInitializer.getGson().toJson(ids);
            AppUtils.writeFileContents(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
        } catch (Exception ignore) {
        }
    }

    public boolean isAvailable() {
        return BillingFacade.isReady();
    }

    @Override
    public void onServiceState(int result) {
    }
}
