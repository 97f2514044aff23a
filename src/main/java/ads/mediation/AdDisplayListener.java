/*
 * Callback for reporting an ad display: activity, network name, whether it was shown, placement,
 * size and price.
 */
package ads.mediation;

import android.app.Activity;

public interface AdDisplayListener {
    void onDisplay(Activity activity, String sdk, boolean shown, int placementId, int adWidth, int adHeight, int price);
}
