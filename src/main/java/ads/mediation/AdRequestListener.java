/*
 * Reports a LoadableAd's load result; unlike AdListener, the error callback also receives the ad
 * that failed.
 */
package ads.mediation;

public interface AdRequestListener {
    void onLoaded(LoadableAd loadableAd);

    void onError(LoadableAd loadableAd, int code, String message);
}
