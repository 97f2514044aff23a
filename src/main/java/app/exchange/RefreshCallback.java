package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class RefreshCallback implements ResultCallback {
    final PurchaseManager this$0;

    RefreshCallback(PurchaseManager manager) {
        this.this$0 = manager;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.this$0.handleCatalog(result.json);
        }
    }
}
