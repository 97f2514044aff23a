/*
 * Callback pair that tells a listener an ad was clicked or shown.
 */
package ads.mediation;

public interface AdEventListener {
    void onAdClicked();

    void onAdShow();
}
