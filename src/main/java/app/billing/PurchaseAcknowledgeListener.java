/*
 * Handles the result of acknowledging a purchase. On OK it stores the purchase in the helper,
 * notifies the helper's listener, logs, and, for purchases with a SKU, sends a tracking event
 * through BillingFacade and resets the helper. Any other response code does nothing at all.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import codec.StringDecoder;

class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final BillingHelper helper;
    final Purchase purchase;

    PurchaseAcknowledgeListener(BillingHelper helper, Purchase purchase) {
        this.helper = helper;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            helper.purchases.add(purchase);
            if (helper.listener != null) {
                // purchase-updated is delivered before purchase-result. A null listener skips
                // both, but the logging and tracking below still run.
                helper.listener.onPurchasesUpdated(purchase);
                helper.listener.onPurchaseResult(result, purchase, StringDecoder.decode(new byte[]{}, ""));
            }

            Logger.verbose(StringDecoder.decode(new byte[]{},
                    ""),
                    StringDecoder.decode(new byte[]{}, "")
                            + purchase.getOriginalJson());
            if (!TextUtils.isEmpty(helper.getSku(purchase))) {
                // The price is converted from micros: for example, 1990000 / 1000000. gives 1.99.
                // offerValue -1 and the null conversionId are dropped by trackPurchase.
                BillingFacade.trackPurchase(Constants.cachedLabel, null,
                        helper.getSku(purchase),
                        StringDecoder.decode(new byte[]{}, ""), -1, purchase.getOrderId(),
                        BillingFacade.getPriceMicros(helper.getSku(purchase)) / 1000000.,
                        BillingFacade.getCurrencyCode(helper.getSku(purchase)));
                // Reset happens only after tracking, so the SKU is still available to the lookups
                // above.
                helper.reset();
            }
        }
    }
}
