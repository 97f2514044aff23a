/*
 * Relays ad callbacks to the cache manager's external listener when one is set. After a close,
 * finish or skip, it also resets the manager and calls fillCache, so a replacement ad starts
 * loading.
 */
package ads3;

import ads.core.AdCallbacks;

class AdEventForwarder implements AdCallbacks {
	final CacheManager cacheManager;

	AdEventForwarder(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public void onAdClicked() {
		// Clicks and impressions are only relayed and leave the cache untouched.
		if (cacheManager.externalListener != null) {
			cacheManager.externalListener.onAdClicked();
		}
	}

	@Override
	public void onAdClosed() {
		if (cacheManager.externalListener != null) {
			cacheManager.externalListener.onAdClosed();
		}
		cacheManager.reset();
		cacheManager.fillCache();
	}

	@Override
	public void onAdFinished() {
		if (cacheManager.externalListener != null) {
			cacheManager.externalListener.onAdFinished();
		}
		cacheManager.reset();
		cacheManager.fillCache();
	}

	@Override
	public void onAdImpression() {
		if (cacheManager.externalListener != null) {
			cacheManager.externalListener.onAdImpression();
		}
	}

	@Override
	public void onAdSkipped() {
		if (cacheManager.externalListener != null) {
			cacheManager.externalListener.onAdSkipped();
		}
		cacheManager.reset();
		cacheManager.fillCache();
	}
}
