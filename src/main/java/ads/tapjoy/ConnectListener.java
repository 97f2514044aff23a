/*
 * Reacts to the Tapjoy connect result: failure is only logged, while success first requests the
 * currency balance and then registers the earned-currency listener on the manager.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJConnectListener;

import codec.StringDecoder;

class ConnectListener implements TJConnectListener {
    final TapjoyManager manager;

    ConnectListener(TapjoyManager manager) {
        this.manager = manager;
    }

    public void onConnectFailure() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public void onConnectSuccess() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        manager.fetchCurrencyBalance();
        manager.registerCurrencyListener();
    }
}
