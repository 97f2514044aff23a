/*
 * Relays every PricedAdListener event to the AdManager's listener when one is set. On close it
 * also asks a LoadableAd to load again, so a shown ad starts refilling itself.
 */
package ads3;

import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads.mediation.LoadableAd;

class ForwardingListener2 implements PricedAdListener {

	final AdManager adManager;

	ForwardingListener2(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdLoaded(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onAdLoaded(ad);
		}
	}

	@Override
	public void onAdClosed(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onAdClosed(ad);
		}
		// The reload runs even when no listener is set; ads that are not a LoadableAd are only
		// relayed.
		if(ad instanceof LoadableAd) {
			LoadableAd item = (LoadableAd)ad;
			item.load();
		}
	}

	@Override
	public void onAdClicked(PricedAd ad) {
		if (null != adManager.listener) {
			adManager.listener.onAdClicked(ad);
		}
	}

	@Override
	public void onAdShown(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onAdShown(ad);
		}
	}

	@Override
	public void onAdFailed(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onAdFailed(ad);
		}
	}

	@Override
	public void onRewarded(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onRewarded(ad);
		}
	}

}
