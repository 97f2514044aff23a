/*
 * Handles Install Referrer connection results for ReferrerManager. A successful setup reads the
 * details and passes a non-empty referrer to handleReferrer. A disconnect decides whether to
 * reconnect through manager.init at once or later. Reconnects rely on ReferrerManager's static
 * flag and counter, its handler and one RetryRunnable kept on the manager.
 */
package referrer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import codec.StringDecoder;

class ReferrerStateListener implements InstallReferrerStateListener {
    final Context context;
    final ReferrerManager manager;

    ReferrerStateListener(ReferrerManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public void onInstallReferrerServiceDisconnected() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        if (this.manager.referrerClient != null) {
            this.manager.referrerClient.endConnection();
        }

        // Reconnect at once for the first attempts, then retry on a delay until the limit is reached or the referrer handled.
        if (!ReferrerManager.referrerHandled && ReferrerManager.retryCount < 100) {
            // Counter values 0 to 99 reconnect at once, giving up to 100 immediate attempts.
            ++ReferrerManager.retryCount;
            this.manager.init(this.context.getApplicationContext());
        } else {
            ++ReferrerManager.retryCount;
            // Example: later disconnects push the counter to 101…119, each posting a delayed
            // retry; at 120, or once handled, any pending retry is removed.
            if (ReferrerManager.retryCount >= 120 || ReferrerManager.referrerHandled) {
                if (this.manager.runnable != null) {
                    ReferrerManager.handler.removeCallbacks(this.manager.runnable);
                    this.manager.runnable = null;
                }

            } else {
                if (this.manager.runnable == null) {
                    // Created once and reused, so postDelayed and removeCallbacks act on the same
                    // object.
                    this.manager.runnable = new RetryRunnable(this);
                }

                // 2·60·1000 + 60·1000 = 180000 ms, three minutes.
                ReferrerManager.handler.postDelayed(this.manager.runnable, 2L * 60L * 1000L + 60L * 1000L);
            }
        }
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        ReferrerDetails response;
        String referrer;
        switch(responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                try {
                    response = this.manager.referrerClient.getInstallReferrer();
                    // Details with neither timestamp positive are ignored and the flag stays
                    // false, so later disconnects still retry.
                    if (response.getInstallBeginTimestampSeconds() > 0L || response.getReferrerClickTimestampSeconds() > 0L) {
                        referrer = response.getInstallReferrer();
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrer);
                        if (!TextUtils.isEmpty(referrer)) {
                            this.manager.handleReferrer(this.context.getApplicationContext(), referrer);
                            // Set only after handleReferrer returns; an exception escaping it
                            // leaves retries possible.
                            ReferrerManager.referrerHandled = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }

        // Closed after every response code, including unlisted ones.
        if (this.manager.referrerClient != null) {
            this.manager.referrerClient.endConnection();
        }
    }
}
