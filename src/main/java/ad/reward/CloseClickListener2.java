/*
 * Click handler that forwards a tap to its H5AdView's notifyClose, which informs any registered
 * H5Listener.
 */
package ad.reward;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final H5AdView adView;
     CloseClickListener2(H5AdView adView) {
        this.adView = adView;
    }

     @Override
     public void onClick(View view) {
        adView.notifyClose();
    }
}
