/*
 * Passes the rewarded ad's load, show, reward, close and error callbacks on to the listeners held
 * by one NetworkAdapter. Load failures and handled errors go to the adapter's request listener,
 * and everything from opening to closing goes to its show listener. Each call is skipped when the
 * matching listener is null.
 */
package adnetwork;

import android.util.Log;

import scarsupport.ErrorHandler;
import scarsupport.RewardedLoadCallback;

/**
 * Relays the SCAR rewarded ad's callbacks to the bidding adapter's listeners.
 */
class RewardedEventForwarder implements RewardedLoadCallback, ErrorHandler {
    final NetworkAdapter adapter;

    RewardedEventForwarder(NetworkAdapter adapter) {
        this.adapter = adapter;
    }

    // the load reaches the adapter through its display listener (NetworkAdapter.onAdLoaded)
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode, String errorMessage) {
        if (adapter.getRequestListener() != null) {
            adapter.getRequestListener().onError(adapter, errorCode, errorMessage);
        }
    }

    @Override
    public void onAdOpened() {
        // Opening the ad first calls the adapter's onLoaded, so that runs before the show listener
        // hears onAdShown.
        adapter.onLoaded();
        if (adapter.getShowListener() != null) {
            adapter.getShowListener().onAdShown(adapter);
        }
    }

    @Override
    public void onUserEarnedReward() {
        if (adapter.getShowListener() != null) {
            adapter.getShowListener().onRewarded(adapter);
        }
    }

    @Override
    public void onAdClosed() {
        if (adapter.getShowListener() != null) {
            adapter.getShowListener().onAdClosed(adapter);
        }
    }

    @Override
    public void onAdFailedToShow(int errorCode, String errorMessage) {
        if (adapter.getShowListener() != null) {
            // Only the adapter reaches the show listener; the error code and message are not
            // passed on.
            adapter.getShowListener().onAdFailed(adapter);
        }
    }

    @Override
    public void handleError(String error) {
        // The adapter's sdk string serves as the log tag, and the error is reported with code -1
        // because no code comes with it.
        Log.v(adapter.getSdk(), error);
        if (adapter.getRequestListener() != null) {
            adapter.getRequestListener().onError(adapter, -1, error);
        }
    }
}
