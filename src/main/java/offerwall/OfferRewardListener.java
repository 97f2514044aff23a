/*
 * Callback for a reward event, carrying a text description.
 */
package offerwall;

public interface OfferRewardListener {
  void onReward(String desc);
}
