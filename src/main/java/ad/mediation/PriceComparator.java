/*
 * Compares PricedAd objects so that higher prices sort first, returning only the sign of the price
 * difference.
 */
package ad.mediation;

import ads.core.PricedAd;

import java.util.Comparator;

// Orders ads by descending price.
class PriceComparator implements Comparator<PricedAd> {
    final AdMediationManager adMediationManager;

    PriceComparator(AdMediationManager manager) {
        this.adMediationManager = manager;
    }

    @Override
    public int compare(PricedAd a1, PricedAd a2) {
        // The difference is a2 minus a1: for prices 1.5 and 2.0, p is 0.5 and the result is 1, so
        // a2 sorts first. Returning the sign instead of casting p to int keeps a gap such as 0.5
        // from collapsing to 0; a NaN price fails both tests and compares as equal.
        double p = a2.getPrice() - a1.getPrice();
        int res = 0;
        if (p < 0.0) {
            res = -1;
        } else if (p > 0) {
            res = 1;
        }
        return res;
    }
}
