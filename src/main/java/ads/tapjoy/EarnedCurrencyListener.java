/*
 * Handles currency earned through Tapjoy: it logs the amount, passes the manager's JSON with
 * placement, currency name and count to the callback's load method if a callback is set, and
 * records an analytics event tagged with the placement name.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJEarnedCurrencyListener;

import codec.StringDecoder;

class EarnedCurrencyListener implements TJEarnedCurrencyListener {
    final TapjoyManager manager;

    EarnedCurrencyListener(TapjoyManager manager) {
        this.manager = manager;
    }

    public void onEarnedCurrency(String currencyName, int count) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + count + " " + currencyName);
        if (manager.callback != null) {
            manager.callback.onOfferLoaded(manager.buildCurrencyJson(currencyName, count));
        }
        // Runs whether or not a callback is set, with a price of zero and two empty currency
        // fields.
        manager.reportEvent(StringDecoder.decode(new byte[]{}, "")
                , StringDecoder.decode(new byte[]{}, ""), manager.placementName, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                , 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), manager.placementName);
    }
}
