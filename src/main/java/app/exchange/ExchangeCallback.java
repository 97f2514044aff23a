package app.exchange;

import android.text.TextUtils;

import callback.ResultCallback;
import app.session.model.RawResponse;

class ExchangeCallback implements ResultCallback {
    final ExchangeManager this$0;
    final String val$type;
    final int val$page;

    ExchangeCallback(ExchangeManager manager, String type, int page) {
        this.this$0 = manager;
        this.val$type = type;
        this.val$page = page;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.this$0.handleExchangeResponse(this.val$type, this.val$page, result.json);
        }
    }
}
