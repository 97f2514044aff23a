/*
 * Orders LoadableAd items by ascending price and returns only the sign of the difference, so 1.2
 * against 1.5 gives -1 rather than truncating -0.3 to 0.
 */
package ads3;

import java.util.Comparator;

import ads.mediation.LoadableAd;

class PriceComparator2 implements Comparator<LoadableAd> {

	final AdManager adManager;

	PriceComparator2(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public int compare(LoadableAd lhs, LoadableAd rhs) {
		double price1 = lhs.getPrice();
		double price2 = rhs.getPrice();

		double dif = price1 - price2;
		int result = 0;
		if (dif < 0) {
			result = -1;
		} else if (dif > 0) {
			result = 1;
		}
		return result;
	}
}
