/*
 * Callbacks reporting an InterstitialAd2 starting, finishing or failing, plus setActive taking a
 * boolean flag.
 */
package app.listeners;

import ads.core.InterstitialAd2;

public interface StateCallback {
    public void onStateStarted(InterstitialAd2 ad);
    public void onStateFinished(InterstitialAd2 ad);
    public void onStateFailed(InterstitialAd2 ad);
    public void setActive(boolean active);
}
