// Stand-in for an AppLovin MAX ad as its callbacks report it: the unit id, the format and the placement it was shown
// at, with a plain constant network name, network placement and revenue (USD).
package com.applovin.mediation;

public class MaxAd {

    /**
     * Fixed for every ad here; real MAX ads report their serving network and revenue.
     */
    public static final String NETWORK_NAME = "AppLovin";
    public static final String NETWORK_PLACEMENT = "stand-in";
    public static final double REVENUE = 0.002;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;

    public MaxAd(String adUnitId, MaxAdFormat format, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getPlacement() {
        return placement;
    }

    public String getNetworkName() {
        return NETWORK_NAME;
    }

    public String getNetworkPlacement() {
        return NETWORK_PLACEMENT;
    }

    public double getRevenue() {
        return REVENUE;
    }
}
