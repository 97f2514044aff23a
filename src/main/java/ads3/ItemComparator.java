/*
 * Comparator that orders banner ads by price, highest first.
 */
package ads3;

import ads.mediation.BannerAd;

import java.util.Comparator;

class ItemComparator implements Comparator<BannerAd> {
    final CacheManager cacheManager;

    ItemComparator(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    // highest price first
    @Override
    public int compare(BannerAd a, BannerAd b) {
        // The swapped arguments give descending order: a = 2.0 and b = 1.5 yield -1, so a comes
        // first.
        return Double.compare(b.getPrice(), a.getPrice());
    }
}
