// Stand-in for the Google Mobile Ads reward value.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
