package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class OrderListCallback implements ResultCallback {
    final ExchangeService this$0;

    OrderListCallback(ExchangeService service) {
        this.this$0 = service;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.this$0.handleOrderList(result.json);
        }
    }
}
