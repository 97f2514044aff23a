package ads3;

import android.util.Log;

import codec.StringDecoder;
import ads.mediation.TimedAd;
import ads.mediation.TimedAdListener;

class AdLoadForwarder implements TimedAdListener
{
	/**
	 * The rotator we forward data to.
	 */
	final AdBuffer rotator;

	AdLoadForwarder(AdBuffer rotator)
	{
		this.rotator = rotator;
	}

	@Override
	public void onLoaded(TimedAd ad)
	{
		Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.getNetwork() + StringDecoder.decode(new byte[] {}, "") + ad.getPrice());
		/*
		 * Add the ad to the list of loaded ads
		 */
		rotator.loadedAds.add(ad);
		rotator.sortByPrice(rotator.loadedAds);

		/*
		 * Only keep the first 3 loaded ads.
		 */
		if (rotator.loadedAds.size() > rotator.CACHE_SIZE)
		{
			rotator.loadedAds.subList(rotator.CACHE_SIZE, rotator.loadedAds.size()).clear();
		}

		rotator.onItemDone();
	}

	/*
	 * Load failed. Report it and move on.
	 */
	@Override
	public void onError(int errorCode, String message)
	{
		Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + errorCode + StringDecoder.decode(new byte[] {}, "") + message);
		rotator.onItemDone();
	}
}
