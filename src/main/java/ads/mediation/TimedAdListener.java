/*
 * Receives a TimedAd's load result: the ad itself, or an error code and message.
 */
package ads.mediation;

public interface TimedAdListener {
    void onLoaded(TimedAd timedAd);

    void onError(int code, String message);
}
