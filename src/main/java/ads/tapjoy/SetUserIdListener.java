/*
 * Receives Tapjoy's answer to setting the user id from ConnectRetryTask; both outcomes are only
 * logged, so a failure starts no further retry.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJSetUserIDListener;

import codec.StringDecoder;

class SetUserIdListener implements TJSetUserIDListener {
    final ConnectRetryTask retryTask;

    SetUserIdListener(ConnectRetryTask retryTask) {
        this.retryTask = retryTask;
    }

    public void onSetUserIDFailure(String error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public void onSetUserIDSuccess() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
