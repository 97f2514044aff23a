/*
 * Turns a purchase-history response into Purchase objects and sends them through the same
 * BillingHelper.handlePurchases path used for live queries, using the helper of the owning refresh
 * task. Non-OK responses are only logged.
 */
package app.billing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import codec.StringDecoder;

class PurchasesResponseListener implements PurchaseHistoryResponseListener {

    final PurchaseRefreshTask owner;

    PurchasesResponseListener(PurchaseRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
        try {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                final List<Purchase> p = new ArrayList<>();
                for (PurchaseHistoryRecord item : list) {
                    // Each Purchase is rebuilt from a record's original JSON and signature. A
                    // parse failure is caught below and drops the whole batch.
                    p.add(new Purchase(item.getOriginalJson(), item.getSignature()));
                }

                final Purchase.PurchasesResult res = new Purchase.PurchasesResult(result, p);
                Logger.debug(StringDecoder.decode(new byte[] {}, ""),
                        StringDecoder.decode(new byte[] {}, "") + result + StringDecoder.decode(new byte[] {}, "") + res.getPurchasesList());
                BillingHelper.handlePurchases(owner.helper, res);
            } else {
                Log.d(StringDecoder.decode(new byte[] {}, ""),
                        String.format(StringDecoder.decode(new byte[] {}, ""), result.getResponseCode(), result.getDebugMessage()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
