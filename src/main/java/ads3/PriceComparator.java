/*
 * Orders timed ads by price for sorting; the held AdBuffer plays no part in the comparison.
 */
package ads3;

import ads.mediation.TimedAd;

import java.util.Comparator;

class PriceComparator implements Comparator<TimedAd> {
    final AdBuffer rotator;

    PriceComparator(AdBuffer p) {
        rotator = p;
    }

    // highest price first
    @Override
    public int compare(TimedAd p1, TimedAd p2) {
        // For p1 at 2.0 and p2 at 5.0 the difference is 3.0, which gives 1, so p1 sorts after p2.
        // A NaN price fails both tests and compares as equal.
        double priceDiff = p2.getPrice() - p1.getPrice();

        int IS_LESS     = -1;
        int IS_EQUAL    = 0;
        int IS_GREATER  = 1;

        int type = IS_EQUAL;

        if (priceDiff < 0) {
            type = IS_LESS;
        } else if (priceDiff > 0) {
            type = IS_GREATER;
        }

        return type;
    }
}
