/*
 * Hands a non-empty reply to ExchangeService.refreshExchanges on to handleOrderList; an empty body
 * is dropped without any notification.
 */
package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class OrderListCallback implements ResultCallback {
    final ExchangeService service;

    OrderListCallback(ExchangeService service) {
        this.service = service;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.service.handleOrderList(result.json);
        }
    }
}
