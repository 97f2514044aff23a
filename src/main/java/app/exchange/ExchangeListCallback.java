package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class ExchangeListCallback implements ResultCallback {
    final ExchangeService this$0;

    ExchangeListCallback(ExchangeService service) {
        this.this$0 = service;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.this$0.handleExchangeList(result.json);
        }
    }
}
