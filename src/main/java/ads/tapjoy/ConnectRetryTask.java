/*
 * Retry step, run on the main-thread handler, that checks for a user id every two seconds and
 * hands the first non-empty id to Tapjoy.
 */
package ads.tapjoy;

import android.text.TextUtils;

import app.analytics.UserInfo;

import com.tapjoy.Tapjoy;

class ConnectRetryTask implements Runnable {
    final TapjoyManager manager;

    ConnectRetryTask(TapjoyManager manager) {
        this.manager = manager;
    }

    public void run() {
        // The counter is static and nothing here resets it; because it is incremented before the
        // check, the body runs only while it is 1 through 7.
        TapjoyManager.retryCount++;
        // Gives up after 8 attempts to obtain a user id.
        if (TapjoyManager.retryCount < 8) {
            String userId = UserInfo.getUid();
            if (TextUtils.isEmpty(userId)) {
                TapjoyManager.handler.postDelayed(this.manager.connectRetryTask, 2000L);
            } else {
                Tapjoy.setUserID(userId, new SetUserIdListener(this));
            }
        }
    }
}
