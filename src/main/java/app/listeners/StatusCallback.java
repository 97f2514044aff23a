/*
 * Callbacks for a PricedAd's status: started, finished, failed or cancelled.
 */
package app.listeners;

import ads.core.PricedAd;

public interface StatusCallback {
    public void onStatusStarted(PricedAd ad);
    public void onStatusFinished(PricedAd ad);
    public void onStatusFailed(PricedAd ad);
    public void onStatusCancelled(PricedAd ad);
}
