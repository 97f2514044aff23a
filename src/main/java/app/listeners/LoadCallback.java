/*
 * Callbacks for the stages of loading a CallbackAd: start, finish, failure and cancellation.
 */
package app.listeners;

import ads.core.CallbackAd;

public interface LoadCallback {
    public void onLoadStarted(CallbackAd ad);
    public void onLoadFinished(CallbackAd ad);
    public void onLoadFailed(CallbackAd ad);
    public void onLoadCancelled(CallbackAd ad);
}
