// Stand-in for the Bigo Ads SDK callbacks of a shown rewarded video: adds the reward.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
