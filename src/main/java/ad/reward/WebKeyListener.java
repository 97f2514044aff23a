/*
 * Back-key handler for the InteractView WebView: a back press first steps back through web history
 * and consumes the key; with no history left, it reports the ad as closed.
 */
package ad.reward;

import android.view.KeyEvent;
import android.view.View;

class WebKeyListener implements View.OnKeyListener {

    final InteractView interactView;

    WebKeyListener(InteractView view) {
        interactView = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (interactView.mWebView.canGoBack()) {
                interactView.mWebView.goBack();
                return true;
            }
            if (interactView.interactListener != null) {
                interactView.interactListener.onRewardedAdClosed();
            }
        }
        // Returning false leaves other keys, key-up events and the final back press to default
        // handling.
        return false;
    }

}
