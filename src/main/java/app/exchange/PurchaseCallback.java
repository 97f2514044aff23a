/*
 * Handles the server's order-id reply for the purchase of one sku. A non-zero code is only logged;
 * on success the order is tracked through BillingFacade and the billing purchase starts with the
 * session token and order id.
 */
package app.exchange;

import android.text.TextUtils;
import android.util.Log;
import app.billing.BillingFacade;
import app.billing.Constants;
import callback.ResultCallback;
import dialogs.Tracker;
import app.ad.model.OrderIdResult;
import app.session.model.RawResponse;
import codec.StringDecoder;

class PurchaseCallback implements ResultCallback {
    final PurchaseManager manager;
    final boolean subscription;
    final String sku;

    PurchaseCallback(PurchaseManager manager, String sku, boolean subscription) {
        this.manager = manager;
        this.sku = sku;
        this.subscription = subscription;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            OrderIdResult response = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(result.json, OrderIdResult.class);
            if (response.code != 0) {
                String err = response.message;
                Log.e(StringDecoder.decode(new byte[]{}, ""), err);

            } else {

                // Without data, neither tracking nor the purchase happens.
                if (response.data == null) {
                    return;
                }
                // The kind label is one of two fixed strings chosen by the subscription flag, and
                // the price is passed as -1.0.
                BillingFacade.trackPurchase(Constants.lastSku, null, sku, (this.subscription
                        ? StringDecoder.decode(new byte[]{}, "")
                        : StringDecoder.decode(new byte[]{}, "")), ((OrderIdResult.OrderIdEntry) response.data).orderId, null, -1.0, null);
                long orderId = response.data.orderId;
                String paramOrder = "";
                // An order id of 0 is passed as an empty string rather than "0"; an id of 12345 is
                // passed as "12345".
                if (orderId != 0) {
                    paramOrder = String.valueOf(orderId);
                }
                BillingFacade.purchaseSku(sku, Tracker.getInstance()
                        .getSessionToken(), paramOrder);
            }
        }
    }
}
