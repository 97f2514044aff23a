package app.ads.viewability;

/**
 * Owner of the viewability script bridge on an ad's WebView.
 */
public class AdProxy {
}
