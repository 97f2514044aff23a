// Stand-in for the Bigo Ads SDK load callback: the loaded ad or the error.
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
