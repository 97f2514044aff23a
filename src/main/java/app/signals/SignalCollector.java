/*
 * Collects signals for interstitial and rewarded placement IDs, reporting through a
 * SignalCollectionListener.
 */
package app.signals;

import android.content.Context;

public interface SignalCollector {
    void collectSignals(Context context, String[] interstitialPlacements, String[] rewardedPlacements, SignalCollectionListener signalCollectionListener);
}
