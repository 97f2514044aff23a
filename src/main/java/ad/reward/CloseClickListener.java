/*
 * Passes a close click to H5AdView's finished-close notification only after its finished flag is
 * set; earlier clicks do nothing.
 */
package ad.reward;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final H5AdView h5AdView;

    CloseClickListener(H5AdView view) {
        h5AdView = view;
    }

    @Override
    public void onClick(View v) {
        if (h5AdView.finished) {
            h5AdView.notifyFinishedClose();
        }
    }

}
