package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class ExchangeStatusCallback implements ResultCallback {
    final ExchangeService this$0;
    final int val$exchangeId;

    ExchangeStatusCallback(ExchangeService service, int exchangeId) {
        this.this$0 = service;
        this.val$exchangeId = exchangeId;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.this$0.reportExchangeResult(this.val$exchangeId, result.json, this.this$0.typeName(this.this$0.exchangeMap.get(val$exchangeId)));
        }
    }
}
