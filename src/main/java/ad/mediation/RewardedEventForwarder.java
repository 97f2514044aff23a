/*
 * Relays ad strategy events to AdManager2. Reward and display events are first recorded through
 * sendEvent with the ad's bid prefix, network and callback key, then passed to rewardedAdListener
 * by callback key. A close triggers AdManager2's rewarded video loop reset after the listener is
 * told, and a skip change is copied to every ad in interstitialAds.
 */
package ad.mediation;

import ads.core.AdEventListener;
import ads.core.AdStrategyBase;
import ads.core.VideoAd;
import codec.StringDecoder;

class RewardedEventForwarder implements AdEventListener {
    final AdManager2 adManager2;

    RewardedEventForwarder(AdManager2 adManager) {
        this.adManager2 = adManager;
    }

    @Override
    public void onSkipChanged(AdStrategyBase  readyAd, boolean complete) {
        // Applies complete to every entry, not just to readyAd; each entry must be a VideoAd or
        // the cast throws ClassCastException.
        if (this.adManager2.interstitialAds != null) {
            for (int i = 0; i < this.adManager2.interstitialAds.size(); i++) {
                ((VideoAd) this.adManager2.interstitialAds.get(i)).skipped = complete;
            }
        }
    }

    @Override
    public void onAdRewarded(AdStrategyBase readyAd) {
        // Sent before the null check, so the event is recorded even when no listener is set.
        this.adManager2.sendEvent(StringDecoder.decode(new byte[0], ""), readyAd.getBidPrefix(), readyAd.getNetwork(), readyAd.getCallbackKey());
        if (this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdRewarded(readyAd.getCallbackKey());
        }
    }

    @Override
    public void onAdClicked(AdStrategyBase readyAd) {
        if (this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdClicked(readyAd.getCallbackKey());
        }
    }

    @Override
    public void onAdClosed(AdStrategyBase readyAd) {
        if (this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdClosed(readyAd.getCallbackKey());
        }
        // Runs whether or not a listener is set, so every close triggers the reset.
        this.adManager2.resetRewardedVideoLoops();
    }

    @Override
    public void onAdDisplayed(AdStrategyBase  readyAd) {
        this.adManager2.sendEvent(StringDecoder.decode(new byte[0], ""), readyAd.getBidPrefix(), readyAd.getNetwork(), readyAd.getCallbackKey());
        if (this.adManager2.rewardedAdListener != null) {
            this.adManager2.rewardedAdListener.onAdDisplayed(readyAd.getCallbackKey());
        }
    }
}
