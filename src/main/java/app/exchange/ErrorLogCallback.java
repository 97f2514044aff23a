/*
 * Handles a server reply to a PurchaseManager request by parsing the JSON as a SettingsResult and
 * logging its message at error level when the code is non-zero; a success reply or an empty body
 * does nothing.
 */
package app.exchange;

import android.text.TextUtils;
import android.util.Log;
import callback.ResultCallback;
import app.ad.model.SettingsResult;
import app.session.model.RawResponse;
import codec.StringDecoder;

class ErrorLogCallback implements ResultCallback {
    final PurchaseManager manager;

    ErrorLogCallback(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            SettingsResult response = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(result.json, SettingsResult.class);

            if (response.code != 0) {
                String err = response.message;
                Log.e(StringDecoder.decode(new byte[]{}, ""), err);

            }

        }
    }
}
