/*
 * Handles the server's answer to a report: an empty body is ignored, and a JSON body is read as a
 * ReportResult. A non-zero code logs the server's message and stops. Code zero records a single
 * count in Analytics, sent right away.
 */
package app.exchange;

import android.text.TextUtils;
import android.util.Log;

import callback.ResultCallback;

import app.ad.model.ReportResult;
import app.analytics.Analytics;

import app.session.model.ApiResponse;
import app.session.model.RawResponse;

import com.unity3d.sdk.core.SdkInitializer;

import codec.StringDecoder;

class AttributionResultHandler implements ResultCallback {

    final PurchaseManager manager;

    AttributionResultHandler(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(RawResponse result) {
        if (!TextUtils.isEmpty(result.json)) {
            // Parsed as ReportResult but read only through the fields of ApiResponse: code and
            // message.
            ApiResponse resultDataModel = SdkInitializer.getGson().fromJson(result.json, ReportResult.class);
            // A non-zero code means the server rejected the report
            if (resultDataModel.code != 0) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), resultDataModel.message);
                return;
            }
            Analytics.recordCount(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

}
