/*
 * Routes the reply to ExchangeService.queryExchange into handleExchangeList; a body that is null
 * or empty is dropped, so the parser never sees it.
 */
package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class ExchangeListCallback implements ResultCallback {
    final ExchangeService service;

    ExchangeListCallback(ExchangeService service) {
        this.service = service;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.service.handleExchangeList(result.json);
        }
    }
}
