/*
 * Carries the type and page of an exchange request from ExchangeManager.requestExchange through to
 * its reply, and passes any non-empty JSON body back to handleExchangeResponse with those same
 * values.
 */
package app.exchange;

import android.text.TextUtils;

import callback.ResultCallback;
import app.session.model.RawResponse;

class ExchangeCallback implements ResultCallback {
    final ExchangeManager manager;
    final String type;
    final int page;

    ExchangeCallback(ExchangeManager manager, String type, int page) {
        this.manager = manager;
        this.type = type;
        this.page = page;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.manager.handleExchangeResponse(this.type, this.page, result.json);
        }
    }
}
