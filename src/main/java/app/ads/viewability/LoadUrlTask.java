/*
 * Runnable that loads a fixed URL into a given WebView when it runs.
 */
package app.ads.viewability;

import android.webkit.WebView;

class LoadUrlTask implements Runnable {

    final WebView webView;
    final String url;

    LoadUrlTask(AdProxy adProxy, WebView webView, String url) {

        this.webView = webView;
        this.url = url;

    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
