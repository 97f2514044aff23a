/*
 * Handles the server's reply to removing a pending purchase identified by token. A non-zero code
 * is only logged, and the token stays in PurchaseManager.pendingPurchases. On success a count is
 * recorded in Analytics and the token is removed from that collection.
 */
package app.exchange;

import app.analytics.Analytics;
import android.text.TextUtils;
import android.util.Log;
import callback.ResultCallback;
import app.ad.model.RewardListResult;
import app.session.model.RawResponse;
import codec.StringDecoder;

class RemoveOrderCallback implements ResultCallback {
    final PurchaseManager manager;
    final String token;

    RemoveOrderCallback(PurchaseManager manager, String token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            RewardListResult response = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(result.json, RewardListResult.class);

            if (response.code != 0) {
                String err = response.message;
                Log.e(StringDecoder.decode(new byte[]{}, ""), err);
            } else {
                Analytics.recordCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
                // A null or empty token skips the removal, but the success count is still
                // recorded.
                if (!TextUtils.isEmpty(token)) {
                    this.manager.pendingPurchases.remove(token);
                }
            }

        }
    }
}
