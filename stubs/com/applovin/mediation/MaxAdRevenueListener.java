// Stand-in for the AppLovin MAX revenue listener: called once for each ad shown, with the ad's revenue.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
