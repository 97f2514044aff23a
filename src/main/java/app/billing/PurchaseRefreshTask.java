/*
 * Queries owned purchases synchronously: first for one type, then for a second type when the
 * helper reports subscription support. An OK second result is merged into the first result's list.
 * The timing logs share one start time, so the second duration includes both queries. The combined
 * result always goes to BillingHelper.handlePurchases, whatever the response codes.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import codec.StringDecoder;

class PurchaseRefreshTask implements Runnable {

    final BillingHelper helper;

    PurchaseRefreshTask(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        Purchase.PurchasesResult result = helper.billingClient.queryPurchases(StringDecoder.decode(new byte[] {}, ""));
        long end = System.currentTimeMillis();
        Logger.verbose(StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, "") + (end - start)
                        + StringDecoder.decode(new byte[] {}, ""));

        // When subscriptions are supported, the first query's response code is not checked or
        // logged here.
        if (helper.supportsSubscriptions()) {
            Purchase.PurchasesResult subscriptionsResult = helper.billingClient.queryPurchases(StringDecoder.decode(new byte[] {}, ""));
            end = System.currentTimeMillis();
            Logger.verbose(StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, "") + (end - start)
                            + StringDecoder.decode(new byte[] {}, ""));
            Logger.verbose(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + subscriptionsResult.getResponseCode()
                    + StringDecoder.decode(new byte[] {}, "")
                    + subscriptionsResult.getPurchasesList().size());
            // A failed second query is only logged, and the first result is passed on unchanged.
            if (subscriptionsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                result.getPurchasesList().addAll(subscriptionsResult.getPurchasesList());
            } else {
                Logger.error(StringDecoder.decode(new byte[] {}, ""),
                        StringDecoder.decode(new byte[] {}, ""));
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.verbose(StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""));
        } else {
            Logger.debug(StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, "") + result.getResponseCode());
        }
        // Called on every path, so handlePurchases must deal with non-OK results itself.
        BillingHelper.handlePurchases(helper, result);
    }
}
