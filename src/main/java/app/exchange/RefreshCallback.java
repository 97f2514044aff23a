/*
 * Passes a non-empty reply to PurchaseManager.handleCatalog; an empty or null body is ignored and
 * triggers nothing.
 */
package app.exchange;

import android.text.TextUtils;
import callback.ResultCallback;
import app.session.model.RawResponse;

class RefreshCallback implements ResultCallback {
    final PurchaseManager manager;

    RefreshCallback(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            this.manager.handleCatalog(result.json);
        }
    }
}
