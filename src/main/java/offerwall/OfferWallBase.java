package offerwall;

import android.app.Dialog;

import codec.StringDecoder;

import ui.UiUtils;

import com.unity3d.sdk.core.b_2;

public abstract class OfferWallBase {
  public static final String TAG = StringDecoder.decode(new byte[]{}, "");
  private Dialog mDialog;

  public abstract void startLoad();
  public abstract void refreshLoading();

  public void hideLoading() {
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
  }

  public void showLoading() {
    try {
      if (b_2.rN() == null) {
        return;
      }
      if (b_2.rN().isFinishing() || b_2.rN().isDestroyed()) {
        return;
      }
      if(mDialog == null){
        mDialog = UiUtils.createLoadingDialog(b_2.rN());
      }
      if (!mDialog.isShowing()) {
        mDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
