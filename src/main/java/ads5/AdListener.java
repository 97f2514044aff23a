package ads5;

/**
 * Listener of an ad display module, told when its ad has loaded
 */
public interface AdListener {

    /**
     * Carries no ad reference, so implementers identify the ad themselves.
     */
    void onAdLoaded();
}
