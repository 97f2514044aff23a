package app.exchange;

import android.text.TextUtils;
import android.util.Log;
import app.billing.BillingFacade;
import app.billing.Constants;
import callback.ResultCallback;
import dialogs.Tracker;
import app.ad.model.OrderIdResult;
import app.session.model.RawResponse;
import codec.StringDecoder;

class PurchaseCallback implements ResultCallback {
    final PurchaseManager this$0;
    final boolean val$vipMember;
    final String val$conversionId;

    PurchaseCallback(PurchaseManager manager, String conversionId, boolean vipMember) {
        this.this$0 = manager;
        this.val$conversionId = conversionId;
        this.val$vipMember = vipMember;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            OrderIdResult response = (OrderIdResult) com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(result.json, OrderIdResult.class);
            if (response.code != 0) {
                String err = response.message;
                Log.e(StringDecoder.decode(new byte[]{}, ""), err);

            } else {

                if (response.data == null) {
                    return;
                }
                BillingFacade.trackPurchase(Constants.lastSku, null, val$conversionId, (this.val$vipMember
                        ? StringDecoder.decode(new byte[]{}, "")
                        : StringDecoder.decode(new byte[]{}, "")), ((OrderIdResult.OrderIdEntry) response.data).orderId, null, -1.0, null);
                long orderId = ((OrderIdResult.OrderIdEntry) response.data).orderId;
                String paramOrder = "";
                if (orderId != 0) {
                    paramOrder = String.valueOf(orderId);
                }
                BillingFacade.purchaseSku(val$conversionId, Tracker.getInstance()
                        .getSessionToken(), paramOrder);
            }
        }
    }
}
