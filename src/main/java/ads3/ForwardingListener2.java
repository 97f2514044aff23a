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
	public void onLoaded(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onLoaded(ad);
		}
	}

	@Override
	public void onDismissed(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onDismissed(ad);
		}
		if(ad instanceof LoadableAd) {
			LoadableAd item = (LoadableAd)ad;
			item.load();
		}
	}

	@Override
	public void onClicked(PricedAd ad) {
		if (null != adManager.listener) {
			adManager.listener.onClicked(ad);
		}
	}

	@Override
	public void onShown(PricedAd ad) {
		if (adManager.listener != null) {
			adManager.listener.onShown(ad);
		}
	}

}
