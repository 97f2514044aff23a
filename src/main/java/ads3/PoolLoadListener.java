/*
 * Handles the outcome of each pool load for a CacheManager. A loaded ad joins the ready list,
 * which is then re-sorted and cut back to CACHE_SIZE. Both success and error end with
 * onItemConsumed, so a failed attempt is counted just like a successful one.
 */
package ads3;

import android.util.Log;

import codec.StringDecoder;
import ads.mediation.AdListener;
import ads.mediation.BannerAd;

class PoolLoadListener implements AdListener{

	final CacheManager cacheManager;

	PoolLoadListener(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public void onLoaded(BannerAd ad) {
		Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.getSdk() + StringDecoder.decode(new byte[] {}, "") + ad.getPrice());
		cacheManager.ready.add(ad);

		// 排序
		cacheManager.sortByPrice(cacheManager.ready);
		// 保留前面几个
		if(cacheManager.ready.size() > cacheManager.CACHE_SIZE) {
			// Keeps only the first CACHE_SIZE entries in sortByPrice order; the ad just added is
			// dropped if it sorts past that point.
			cacheManager.ready.subList(cacheManager.CACHE_SIZE, cacheManager.ready.size()).clear();
		}
		// 广告加载结束
		cacheManager.onItemConsumed();
	}

	@Override
	public void onError(int code, String msg) {
		Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + code + StringDecoder.decode(new byte[] {}, "") + msg);
		// 广告加载结束
		cacheManager.onItemConsumed();
	}

}
