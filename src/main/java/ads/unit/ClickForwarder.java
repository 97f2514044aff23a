/*
 * Click listener that forwards every click to its AdOverlayController's onUnitClicked, ignoring
 * which view was clicked.
 */
package ads.unit;

import android.view.View;

class ClickForwarder implements View.OnClickListener{
    final AdOverlayController controller;
    ClickForwarder(AdOverlayController controller) {
        this.controller = controller;
    }
    @Override
    public void onClick(View v) {
        controller.onUnitClicked();
    }
}
