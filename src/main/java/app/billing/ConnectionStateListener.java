/*
 * Receives billing-service connection events and records them on the helper: the connected flag
 * and the last setup response code. The stored callback runs only when setup returns OK.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import codec.StringDecoder;

class ConnectionStateListener implements BillingClientStateListener {
    final BillingHelper helper;
    final Runnable callback;

    ConnectionStateListener(BillingHelper helper, Runnable callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        int responseCode = result.getResponseCode();
        Log.d(StringDecoder.decode(new byte[] {},
                ""),
                StringDecoder.decode(new byte[] {},
                        "") + responseCode);
        // On a failed setup, connected is left as it was and the callback is not run.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            helper.connected = true;
            if (this.callback != null) {
                this.callback.run();
            }
        }
        // Set after the callback runs, so the callback still sees the previous response code.
        helper.lastResponseCode = responseCode;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // lastResponseCode is kept, so it still shows the last setup result after a disconnect.
        helper.connected = false;
    }
}
