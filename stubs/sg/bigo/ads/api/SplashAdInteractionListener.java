// Stand-in for the Bigo Ads SDK callbacks of a shown splash ad: adds skipped and finished.
package sg.bigo.ads.api;

public interface SplashAdInteractionListener extends AdInteractionListener {
    void onAdSkipped();

    void onAdFinished();
}
