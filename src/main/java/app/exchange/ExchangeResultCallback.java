/*
 * Passes a non-empty reply to ExchangeService.sendExchangeParams on to reportExchangeResult, with
 * a type name looked up in exchangeMap by exchange id; an id missing from the map gives typeName
 * null and so the fallback name.
 */
package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class ExchangeResultCallback implements ResultCallback {
    final ExchangeService service;
    final int exchangeId;

    ExchangeResultCallback(ExchangeService service, int exchangeId) {
        this.service = service;
        this.exchangeId = exchangeId;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.service.reportExchangeResult(this.exchangeId, result.json, this.service.typeName(this.service.exchangeMap.get(exchangeId)));
        }
    }
}
