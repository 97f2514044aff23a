package ad.reward;

import android.view.View;

class TitleCloseListener implements View.OnClickListener {
    final H5AdView adView;
     TitleCloseListener(H5AdView adView) {
        this.adView = adView;
    }

     @Override
     public void onClick(View view) {
        adView.notifyClose();
    }
}
