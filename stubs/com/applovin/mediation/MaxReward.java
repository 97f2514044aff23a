// Stand-in for the reward of an AppLovin MAX rewarded ad; the callers only take it as a type.
package com.applovin.mediation;

public class MaxReward {
}
