package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.JsBridge;
import app.codec.PacketCodec;
import app.session.ServerHarness;
import dialogs.Tracker;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest extends ServerHarness {

    /**
     * One product and one subscription. Their channel names, "coins" and "vip", are the skus the
     * game and Play see.
     */
    private static final String CATALOG = "{\"code\":0,\"data\":{\"products\":[{\"id\":1,\"channel\":{\"channelName\":"
            + "\"coins\"}}],\"coupons\":[{\"id\":2,\"channel\":{\"channelName\":\"vip\"}}]}}";

    private void startWithCatalog() {
        server.answer("productIds", CATALOG);
        startGame();
        // Products and subscriptions reach the game in separate calls, so the wait needs both.
        waitFor(() -> lastCall("storePlacements") != null && lastCall("addPlacements") != null);
    }

    /**
     * Exact match on a whole log message under any tag.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    // Job: the server's catalog reaches the game with the prices Play lists: products, then subscriptions.
    @Test
    public void catalogReachesTheGameWithPlayPrices() {
        startWithCatalog();
        String products = lastCall("addPlacements");
        // The catalog carries no prices, so "$0.99" can only come from the billing client's
        // listing of "coins".
        assertTrue(products, products.contains("\"id\":\"coins\"") && products.contains("\"price\":\"$0.99\""));
        assertTrue(lastCall("storePlacements"), lastCall("storePlacements").contains("\"id\":\"vip\""));
    }

    // Job: a purchase asked by the game creates an order on the server, then the Play flow, which the stand-in
    // answers cancelled (USER_CANCELED, 1); nothing is delivered.
    @Test
    public void purchaseCreatesServerOrderAndPlayFlowEndsCancelled() {
        server.answer("timestamp", "{\"code\":0,\"data\":{\"orderId\":7}}");
        startWithCatalog();
        JsBridge.forwardY("coins", "level-3");
        // BillingManager.onLog: hidden label + sku + hidden label + response code
        waitFor(() -> logged("coins" + BillingClient.BillingResponseCode.USER_CANCELED));
        // The order request carries the payload the game gave with its purchase.
        assertEquals("{\"timestamp\":1,\"payload\":\"level-3\"}", lastRequest("timestamp"));
        // saveRecords is the game's delivery call. A cancelled flow must not reach it.
        assertNull(lastCall("saveRecords"));
    }

    // A purchase handed in by the test is reported to the server with its signature, delivered to the game when the
    // server pushes its order as paid (1), and its delivery confirmed back to the server.
    @Test
    public void handedInPurchaseIsReportedDeliveredAndConfirmed() throws Exception {
        startWithCatalog();
        String json = "{\"productId\":\"coins\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok-1\"}";
        BillingClient.deliverPurchase(new Purchase(json, "c2lnbg=="));
        waitFor(() -> lastRequest("item") != null);
        JSONObject item = new JSONObject(lastRequest("item")).getJSONObject("item");
        // In the report, the purchase's JSON is sent under "productId" and its signature under
        // "orderId". The server receives exactly these keys.
        assertEquals(json, item.getString("productId"));
        assertEquals("c2lnbg==", item.getString("orderId"));

        // The push's route is a hidden string, blank at run time.
        server.push(16, "", "{\"items\":[{\"status\":1,\"id\":7,\"productId\":\"coins\",\"token\":\"tok-1\","
                + "\"payload\":\"level-3\",\"json\":\"{}\"}]}");
        waitFor(() -> lastCall("saveRecords") != null);
        assertTrue(lastCall("saveRecords"), lastCall("saveRecords").contains("\"purchaseToken\":\"tok-1\""));
        // The game confirms by order id as a string, and the server receives it as the number 7.
        JsBridge.forwardYb("7");
        waitFor(() -> lastRequest("id") != null);
        assertEquals("{\"id\":7}", lastRequest("id"));
    }

    // A subscription is handed on only with a valid signature of the app's licence key: a bad one is not reported.
    @Test
    public void subscriptionWithBadSignatureIsRefused() throws Exception {
        startWithCatalog();
        // Handed in before the coins purchase. Once the coins report has arrived, a count of one
        // means this one was not reported.
        BillingClient.deliverPurchase(new Purchase("{\"productId\":\"vip\",\"purchaseToken\":\"tok-3\"}", "bad"));
        // "coins" is a product, not a subscription, so its signature "x" is not checked and it is
        // reported.
        BillingClient.deliverPurchase(new Purchase("{\"productId\":\"coins\",\"purchaseToken\":\"tok-4\"}", "x"));
        waitFor(() -> lastRequest("item") != null);
        assertEquals(1, requests("item").size());
        assertTrue(lastRequest("item").contains("coins"));
        // No subscription report reached the server.
        assertNull(lastRequest("product"));
    }

    // No order for a product outside the catalog, and no Play flow for an order the server refuses.
    @Test
    public void unknownOrRefusedOrderLaunchesNoFlow() {
        // The empty answer covers the order list (and any unmatched request), so forwardQh gets a
        // reply.
        server.answer("", "{\"code\":0,\"data\":[]}");
        server.answer("timestamp", "{\"code\":1,\"message\":\"refused\"}");
        startWithCatalog();
        // "gems" is not in the catalog, so no order request goes out.
        JsBridge.forwardY("gems", "");
        JsBridge.forwardY("coins", "");
        // Asked last and waited on, so the two purchase requests above have had their turn before
        // the counts are read.
        JsBridge.forwardQh();
        waitFor(() -> lastCall("isLocked") != null);
        assertEquals(1, requests("timestamp").size());
        assertTrue(requests("timestamp").get(0).contains("\"timestamp\":1"));
        // A refused order launches no Play flow, so no cancel result is logged.
        assertFalse(logged("coins" + BillingClient.BillingResponseCode.USER_CANCELED));
    }

    // A purchase report the server has not confirmed is sent again with the next catalog, and no more once confirmed.
    @Test
    public void unconfirmedReportIsSentAgainAfterTheNextLogin() throws Exception {
        // The first report is refused, so it stays unconfirmed.
        server.answer("item", "{\"code\":1,\"message\":\"refused\"}");
        server.answer("", "{\"code\":0,\"data\":[]}");
        startWithCatalog();
        // The key of the purchase token in the purchase's JSON is a hidden string, blank at run time.
        BillingClient.deliverPurchase(new Purchase("{\"\":\"tok-5\",\"productId\":\"coins\",\"purchaseToken\":\"tok-5\"}",
                "x"));
        waitFor(() -> requests("item").size() == 1);
        // From here on, reports are confirmed.
        server.answer("item", "{\"code\":0}");
        relogin();
        // The order list asked after the report is answered after it: the report's answer has come back.
        JsBridge.forwardQh();
        waitFor(() -> lastCall("isLocked") != null);
        relogin();
        // Two reports: the original and one resend after the first relogin. The second relogin
        // sends none, because the resend was confirmed.
        assertEquals(2, requests("item").size());
    }

    // Closed by the server, logged in again on a network change; returns once the new catalog reached the game.
    private void relogin() throws Exception {
        server.push(PacketCodec.TYPE_CLOSE, "", "{}");
        waitFor(() -> app.session.SessionManager.getInstance().isClosed());
        // Clears old calls, so the wait below sees only the new catalog's storePlacements.
        ShadowLog.reset();
        Tracker.getInstance().onNetworkChanged(); // the connectivity receiver's call (its action is hidden)
        waitFor(() -> lastCall("storePlacements") != null);
    }
}
