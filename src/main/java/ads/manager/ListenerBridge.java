/*
 * Forwards each adapter event to the manager's external listener, reading it at event time so a
 * listener set after loading still receives events. When no listener is set, the event is dropped.
 * A close event additionally triggers resetAllLoops.
 */
package ads.manager;

import ads.core.PricedAd;
import ads.core.PricedAdListener;

class ListenerBridge implements PricedAdListener {
	final AdLoopManager owner;
	
	ListenerBridge(AdLoopManager m) {
		owner = m;
	}
	
	@Override
	public void onAdClicked(PricedAd ad) {
		if (owner.getListener() != null) {
			owner.getListener().onAdClicked(ad);
		}
	}
	
	@Override
	public void onAdShown(PricedAd ad) {
		if (owner.getListener() != null) {
			owner.getListener().onAdShown(ad);
		}
	}
	
	@Override
	public void onAdClosed(PricedAd ad) {
		if (owner.getListener() != null) {
			owner.getListener().onAdClosed(ad);
		}
		
		// Runs even when no listener is set, so a close always gives a wrapped loop its reset.
		owner.resetAllLoops();
	}
	
	@Override
	public void onAdLoaded(PricedAd ad) {
		if (owner.getListener() != null) {
			owner.getListener().onAdLoaded(ad);
		}
	}

	@Override
	public void onAdFailed(PricedAd ad) {
		if (owner.getListener() != null) {
			owner.getListener().onAdFailed(ad);
		}
	}
	
	@Override
	public void onRewarded(PricedAd ad) {
		if (owner.getListener() != null) {
			owner.getListener().onRewarded(ad);
		}
	}
}
