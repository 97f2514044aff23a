/*
 * Receives attribution updates from the Adjust SDK and does four things with each one. It stores
 * the network name in device preferences and reports it once as a tracked event. It forwards the
 * update to any listener set on AdjustTracker. It then records every attribution field together
 * with the time since initTime. The two try blocks are independent, so a failure while storing or
 * forwarding the network still lets the field snapshot be recorded.
 */
package analytics;

import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;
import app.analytics.DeviceUtils;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.unity3d.sdk.core.AppContextHolder;

import codec.StringDecoder;

import org.json.JSONObject;

class AttributionListener implements OnAttributionChangedListener {
    /**
     * Wall-clock milliseconds taken when the listener was built; it is the baseline for the
     * elapsed time sent with each attribution.
     */
    final long initTime;

    AttributionListener(long initTime) {
        this.initTime = initTime;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + attribution.network);
        try {
            if (!TextUtils.isEmpty(attribution.network)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "") + attribution.network);

                // This key is overwritten on every update with a non-empty network, while the key
                // checked below is written only once and acts as a marker.
                DeviceUtils.putString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), attribution.network);

                // Lowercased only for the exclusion check; the stored and reported values keep the
                // original case.
                String network = attribution.network.toLowerCase();
                if (!TextUtils.isEmpty(network)) {

                    // Store and report the network only once, unless it is excluded
                    if (!AdjustTracker.isExcludedNetwork(network) && TextUtils.isEmpty(DeviceUtils.getString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), ""))) {
                        DeviceUtils.putString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), attribution.network);
                        Analytics.recordEventTracked(StringDecoder.decode(new byte[]{}, ""),
                                attribution.network,
                                true);
                    }
                }
            }

            // Runs even when the network is empty, but is skipped if anything above threw inside
            // this block.
            if (AdjustTracker.onAttributionChangedListener != null) {
                AdjustTracker.onAttributionChangedListener.onAttributionChanged(attribution);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject extras = new JSONObject();
            // Each field goes under its own decoded key in extras, which is nested inside
            // trackResult further down.
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.network);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.creative);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.costType);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.adid);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);
            PrefsUtil.putJsonString(extras, StringDecoder.decode(new byte[]{}, ""), attribution.fbInstallReferrer);
            // costAmount uses the generic putJsonValue, unlike the string fields above.
            PrefsUtil.putJsonValue(extras, StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);

            // Example: initTime 1000 and a current time of 4500 give 3500 ms. A zero or negative
            // result, such as from the same millisecond or a clock set back, is not persisted but
            // is still reported.
            long initToFirstLaunchTimeCost = System.currentTimeMillis() - initTime;
            if (initToFirstLaunchTimeCost > 0) {
                DeviceUtils.putLong3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), initToFirstLaunchTimeCost);
            }

            JSONObject trackResult = new JSONObject();
            PrefsUtil.putJsonLong(trackResult, StringDecoder.decode(new byte[]{}, ""), initToFirstLaunchTimeCost);
            PrefsUtil.putJsonValue(trackResult, StringDecoder.decode(new byte[]{}, ""), extras);
            // Sent on every attribution change, not only the first, unlike the once-only network
            // event above.
            Analytics.recordJsonObject(StringDecoder.decode(new byte[]{}, ""), trackResult, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
