/*
 * Receives a banner's load result: the loaded BannerAd, or an error code and message such as the
 * -1 timeout from SdkTimeoutTask.
 */
package ads.mediation;

public interface AdListener {
    void onLoaded(BannerAd banner);

    void onError(int code, String message);
}
