/*
 * Drives one content request for the manager's placement. Success or failure of the request hides
 * the loading indicator, content found ready is shown at once, showing it records an analytics
 * event, and dismissal schedules a balance refresh. Clicks, purchase requests and reward requests
 * are only logged.
 */
package ads.tapjoy;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import codec.StringDecoder;

class PlacementListener implements TJPlacementListener {
    final TapjoyManager manager;

    PlacementListener(TapjoyManager manager) {
        this.manager = manager;
    }

    public void onClick(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.getName());
    }

    public void onContentDismiss(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Posts the manager's shared balanceRefreshTask on the main looper after 3.5 seconds, so
        // the balance query runs on the main thread.
        TapjoyManager.handler.postDelayed(this.manager.balanceRefreshTask, 3500L);
    }

    public void onContentReady(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.getName());
        // Content may be shown from here or from onRequestSuccess, whichever sees it ready; both
        // check isContentReady before calling showContent.
        if (tjPlacement.isContentReady()) {
            tjPlacement.showContent();
        }
    }

    public void onContentShow(TJPlacement tjPlacement) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.getName());
        // The event carries the placement name twice, as category and as the extra reporting
        // string, with a zero price.
        this.manager.reportEvent(StringDecoder.decode(new byte[]{}, "")
                , StringDecoder.decode(new byte[]{}, ""), this.manager.placementName, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")
                , 0.0D, "", "", StringDecoder.decode(new byte[]{}, ""), this.manager.placementName);
    }

    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjError.code + StringDecoder.decode(new byte[]{}, "") + tjError.message);
        // Hides the indicator so a failed request does not leave it on screen.
        this.manager.hideLoading();
    }

    public void onRequestSuccess(TJPlacement tjPlacement) {
        // Loading is hidden before the ready check, whether or not content will be shown.
        this.manager.hideLoading();
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.isContentReady());
        if (tjPlacement.isContentReady()) {
            tjPlacement.showContent();
        }
    }

    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
