/*
 * Holds one shared ad manager that builds network adapters from a config map, keeps a
 * price-ordered list of loaded adapters, shows the head of that list, and passes bid results on to
 * the network adapter. configure must run first: it clears all state and creates the adapter only
 * when both credentials are present, wiring it to two listener objects that receive this manager.
 * sortByPrice rebuilds sortedAdapters from adapterMap, and show, getPrice, isReady and the bid
 * reports all read that list. Placement names given to the bid reports are translated by
 * mapPlacement before they reach the adapter.
 */
package ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import codec.StringDecoder;
import adnetwork.NetworkAdapter;
import ads.core.PricedAdListener;
import ads.mediation.AdRequestListener;
import ads.mediation.LoadableAd;
import app.AppContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdManager
{
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static AdManager instance = null;

	/**
	 * Tag used when logging an unknown placement name.
	 */
	private final String TAG = StringDecoder.decode(new byte[] {}, "");
	/**
	 * Set as the show listener on every adapter that configure creates.
	 */
	private final PricedAdListener networkListener;
	/**
	 * Read from the config map in configure; the adapter is built only if this and appKey are both
	 * non-empty.
	 */
	private String appId = null;
	private String appKey = null;

	/**
	 * Adapters created by configure; hasAdapters and hasRewardedVideo check this list, not the
	 * sorted one.
	 */
	private List<LoadableAd> adapters = null;

	/**
	 * Ad status listener
	 */
	private AdRequestListener adEventListener = null;

	/**
	 * Adapters keyed by name; the only source sortByPrice copies from.
	 */
	Map<String, LoadableAd> adapterMap = null;
	/**
	 * The order PriceComparator2 defines; index 0 is the ad that show uses and getPrice reports,
	 * and show removes it afterwards.
	 */
	List<LoadableAd> sortedAdapters = null;

	/**
	 * External ad status listener
	 */
	PricedAdListener listener;

	/**
	 * Private, so getInstance is the only way to get a manager; both listener objects are handed
	 * this instance.
	 */
	private AdManager()
	{
		adapters = new ArrayList<>();
		adapterMap = new HashMap<>();
		sortedAdapters = new ArrayList<>();
		networkListener = new ForwardingListener2(this); 
		adEventListener = new NetworkCallbacks(this);
	}

	/**
	 * Maps a placement name (case-insensitive) to the name reported to the network.
	 * Unknown names are logged and returned unchanged.
	 */
	private String mapPlacement(String placementName)
	{
		// Locale.ROOT keeps the lowering the same on every device, so a device locale cannot
		// change which case matches.
		String lowerName = placementName.toLowerCase(Locale.ROOT);
		// Stays -1 when nothing matches, which sends the second switch to its default branch.
		int index = -1;
		// The hash only narrows the choice to one candidate; the equals check confirms it, since
		// two different names can share a hash, and a hash match with different text leaves index
		// at -1.
		switch (lowerName.hashCode())
		{
			case -2103662841:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 7;
				}
				break;
			case -1989488427:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 26;
				}
				break;
			case -1659232909:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 3;
				}
				break;
			case -1548324836:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 32;
				}
				break;
			case -1249910051:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 0;
				}
				break;
			case -1202339906:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 11;
				}
				break;
			case -1183962098:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 12;
				}
				break;
			case -995541405:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 20;
				}
				break;
			case -927389981:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 13;
				}
				break;
			case -925140789:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 34;
				}
				break;
			case -898964491:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 21;
				}
				break;
			case -880962223:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 23;
				}
				break;
			case -851629775:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 31;
				}
				break;
			case -805296079:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 27;
				}
				break;
			case -737882127:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 28;
				}
				break;
			case -641432653:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 8;
				}
				break;
			case -450782843:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 24;
				}
				break;
			case -114365727:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 33;
				}
				break;
			case 3321844:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 15;
				}
				break;
			case 3343802:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 14;
				}
				break;
			case 3377581:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 18;
				}
				break;
			case 3534794:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 22;
				}
				break;
			case 92662128:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 29;
				}
				break;
			case 107475191:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 9;
				}
				break;
			case 112097682:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 30;
				}
				break;
			case 120622653:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 17;
				}
				break;
			case 351326451:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 25;
				}
				break;
			case 497130182:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 4;
				}
				break;
			case 687417174:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 10;
				}
				break;
			case 858351559:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 6;
				}
				break;
			case 868451726:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 19;
				}
				break;
			case 1126045977:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 16;
				}
				break;
			case 1179703863:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 1;
				}
				break;
			case 1439331115:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 2;
				}
				break;
			case 1788315269:
				if (lowerName.equals(StringDecoder.decode(new byte[] {}, "")))
				{
					index = 5;
				}
				break;
			default:
				break;
		}

		// Turns the matched index into the name to return; some indices share a branch (1 to 3, 6
		// to 8, 26 and 27, 31 and 32), so several inputs give the same output.
		switch (index)
		{
			case 0:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 1:
			case 2:
			case 3:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 4:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 5:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 6:
			case 7:
			case 8:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 9:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 10:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 11:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 12:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 13:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 14:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 15:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 16:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 17:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 18:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 19:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 20:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 21:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 22:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 23:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 24:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 25:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 26:
			case 27:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 28:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 29:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 30:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 31:
			case 32:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 33:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			case 34:
			{
				return StringDecoder.decode(new byte[] {}, "");
			}

			// No known name matched: the name is logged and returned as the caller passed it, with
			// its original case, not the lowered copy.
			default:
			{
				Log.e(TAG, StringDecoder.decode(new byte[] {}, "") + placementName);
				return placementName;
			}

		}
	}

	/**
	 * Synchronized so two rebuilds cannot interleave their clear and addAll steps.
	 */
	final synchronized void sortByPrice()
	{

		// With a null or empty map the sorted list is not cleared, so whatever it held before
		// stays in place.
		if (adapterMap != null && adapterMap.size() > 0)
		{
			sortedAdapters.clear();
			Collection<LoadableAd> adapterCollection = adapterMap.values();
			sortedAdapters.addAll(adapterCollection);
			Collections.sort(sortedAdapters, new PriceComparator2(this));
		}
	}

	/**
	 * Builds the instance lazily on the first call and returns the same one after that.
	 */
	public static AdManager getInstance()
	{
		if (instance == null)
		{
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * True whenever the sorted list has an entry; the adapter itself is not asked whether it is
	 * ready.
	 */
	public boolean isReady()
	{
		return sortedAdapters.size() > 0;
	}

	public boolean hasAdapters()
	{
		return adapters.size() > 0;
	}

	/**
	 * Shows the head of the sorted list and only then removes it, so each sorted entry is shown at
	 * most once; an empty list does nothing.
	 */
	public void show(Activity activity, String placementName)
	{
		if ((sortedAdapters != null) && (sortedAdapters.size() > 0))
		{
			LoadableAd adapter = sortedAdapters.get(0);
			adapter.show(activity, placementName);
			sortedAdapters.remove(0); // Pop the used ad
		}
	}

	/**
	 * Price of the ad that show would use next, or 0 when the sorted list is empty.
	 */
	public double getPrice()
	{
		if (sortedAdapters != null && sortedAdapters.size() > 0)
		{
			return sortedAdapters.get(0).getPrice();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * The placement name is not used; the loop stops at the first ready adapter and returns true,
	 * and false comes back when none is ready or the list is empty.
	 */
	public boolean hasRewardedVideo(String placementName)
	{
		if (adapters != null && adapters.size() > 0)
		{
			boolean val = false;

			for (int index = 0; index < adapters.size(); index++)
			{
				val = adapters.get(index).isReady();
				if (val)
				{
					break;
				}
			}
			return val;
		}
		else
		{
			return false;
		}
	}

	/**
	 * A null map leaves the current state as it is; any other map clears all three collections
	 * first, so a later call without credentials leaves no adapters at all.
	 */
	public void configure(Map<String, String> sysConfig)
	{
		if (sysConfig != null)
		{
			adapters.clear();
			adapterMap.clear();
			sortedAdapters.clear();
			appId = sysConfig.get(StringDecoder.decode(new byte[] {}, ""));
			appKey = sysConfig.get(StringDecoder.decode(new byte[] {}, ""));

			// TextUtils.isEmpty treats both null and an empty string as empty, so a missing key
			// also skips adapter creation.
			if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey))
			{
				LoadableAd adapter = new NetworkAdapter(AppContext.getContext(), StringDecoder.decode(new byte[] {}, ""), appId, appKey);
				adapter.setListener(adEventListener);
				adapter.setShowListener(networkListener);
				adapters.add(adapter);
			}
		}
	}

	/**
	 * Only the first NetworkAdapter found in the sorted list gets the report, with the mapped
	 * placement name; an empty list or one with no NetworkAdapter reports nothing.
	 */
	public void reportBid(double price, String placementName)
	{
		if ((sortedAdapters != null) && (sortedAdapters.size() > 0))
		{
			for (LoadableAd adapter : sortedAdapters)
			{
				if (adapter instanceof NetworkAdapter)
				{
					((NetworkAdapter) adapter).reportBid(price, mapPlacement(placementName));
					break;
				}
			}
		}
	}

	/**
	 * Stored as-is; a later call replaces the earlier listener.
	 */
	public void setListener(PricedAdListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Same search as reportBid, also passing the rank through unchanged.
	 */
	public void reportBidRanked(double price, String placement, int rank)
	{
		if ((sortedAdapters != null) && (sortedAdapters.size() > 0))
		{
			for (LoadableAd adapter : sortedAdapters)
			{
				if (adapter instanceof NetworkAdapter)
				{
					((NetworkAdapter) adapter).reportBidRanked(price, mapPlacement(placement) ,rank);
					break;
				}
			}
		}
	}
}
