/*
 * A non-OK response is logged and changes nothing. An OK one turns on the subscription flag or the
 * in-app flag, depending on the queried type, and then notifies the registered purchase listener,
 * if any. Flags are only ever set to true here.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

// Answers a product-details query of BillingManager: the type's products are ready again, and the catalog listener
// learns that prices are known.
class PurchaseQueryListener implements SkuDetailsResponseListener {
    final BillingManager manager;
    final String type;

    PurchaseQueryListener(BillingManager manager, String type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.error("PurchaseQueryListener", result.toString());
            return;
        }
        // Any type other than SUBS counts as in-app.
        if (BillingClient.SkuType.SUBS.equals(type)) {
            manager.subscriptionEnabled = true;
        } else {
            manager.inAppEnabled = true;
        }
        // No listener is registered before BillingFacade.init, so the notification is skipped
        // until then.
        if (BillingEvents.LISTENER != null) {
            BillingEvents.LISTENER.onCatalogReady();
        }
    }
}
