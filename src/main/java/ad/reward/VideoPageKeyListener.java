/*
 * Handles the back key for an H5AdView: on key-down it steps back in web history when possible and
 * consumes the event; otherwise it notifies the view to close and lets the event through.
 */
package ad.reward;

import android.view.KeyEvent;
import android.view.View;

class VideoPageKeyListener implements View.OnKeyListener {

    final H5AdView h5AdView;

    VideoPageKeyListener(H5AdView view) {
        h5AdView = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (h5AdView.webView.canGoBack()) {
                h5AdView.webView.goBack();
                return true;
            }
            h5AdView.notifyClose();
        }
        return false;
    }

}
