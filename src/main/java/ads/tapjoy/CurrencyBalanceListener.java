/*
 * Receives balance query results from Tapjoy; a successful response is logged and forwarded to the
 * manager's callback as the JSON string from buildCurrencyJson, while a failure is only logged.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

import codec.StringDecoder;

import org.json.JSONObject;

class CurrencyBalanceListener implements TJGetCurrencyBalanceListener {
    final TapjoyManager manager;

    CurrencyBalanceListener(TapjoyManager manager) {
        this.manager = manager;
    }

    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + currencyName + StringDecoder.decode(new byte[]{}, "") + balance);
        try {
            // This object is built but not used; the callback receives the manager's own JSON.
            JSONObject json = new JSONObject();
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), this.manager.placementName);
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), currencyName);
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), balance);
            // The callback is optional; when none is set the balance is only logged.
            if (this.manager.callback != null) {
                this.manager.callback.onOfferError(this.manager.buildCurrencyJson(currencyName, balance));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onGetCurrencyBalanceResponseFailure(String errorMsg) {
        // A failed balance query never reaches the callback.
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + errorMsg);
    }
}
