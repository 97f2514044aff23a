/*
 * Passes ad-strategy lifecycle events on to the listeners held by an AdManager2, each keyed by the
 * ad's callback key. On dismissal, a skipped video first sends an event and reports reward and
 * then close to the rewarded listener. After that the interstitial listener hears the close and
 * the manager's interstitial loops are reset. Show failures and clicks go only to the interstitial
 * listener.
 */
package ad.mediation;

import ads.core.AdStateListener;
import ads.core.AdStrategyBase;
import ads.core.VideoAd;
import codec.StringDecoder;

class InterstitialEventForwarder implements AdStateListener{

    final AdManager2 adManager;

    InterstitialEventForwarder(AdManager2 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdDismissed(AdStrategyBase adStrategyBase) {
        if (adStrategyBase instanceof VideoAd) {
            // A skipped video counts as complete for the rewarded listener: it gets onAdRewarded
            // before onAdClosed, both with the same callback key.
            if (((VideoAd) adStrategyBase).skipped) {
                adManager.sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adStrategyBase.getNetwork(), adStrategyBase.getCallbackKey());
                if (adManager.rewardedAdListener != null) {
                    adManager.rewardedAdListener.onAdRewarded(adStrategyBase.getCallbackKey());
                    adManager.rewardedAdListener.onAdClosed(adStrategyBase.getCallbackKey());
                }

            }
        }
        // Every dismissal, video or not, reaches the interstitial listener, and it comes after any
        // rewarded callbacks.
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdClosed(adStrategyBase.getCallbackKey());
        }

        // Runs last on each dismissal, whether or not any listener is set.
        adManager.resetInterstitialLoops();
    }

    @Override
    public void onAdFailedToShow(AdStrategyBase adStrategyBase) {
        // A skipped video that fails to show sends the same event as on dismissal but gets no
        // reward or rewarded close.
        if (adStrategyBase instanceof VideoAd && ((VideoAd)adStrategyBase).skipped) {
            adManager.sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adStrategyBase.getNetwork(), adStrategyBase.getCallbackKey());
        }
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdFailedToShow(adStrategyBase.getCallbackKey());
        }
    }

    @Override
    public void onAdClickedEvent(AdStrategyBase adStrategyBase) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdClicked(adStrategyBase.getCallbackKey());
        }
    }
}
