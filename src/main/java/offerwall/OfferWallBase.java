/*
 * Base for offer-wall providers: subclasses supply loading and refresh, and this class shows a
 * loading dialog tied to the current activity. showLoading skips a missing, finishing or destroyed
 * activity. It keeps one dialog while that dialog is showing or belongs to the current activity,
 * and rebuilds it otherwise. Errors while showing are logged and ignored.
 */
package offerwall;

import android.app.Dialog;

import codec.StringDecoder;

import ui.UiUtils;

import com.unity3d.sdk.core.AppContextHolder;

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
      if (AppContextHolder.getCurrentActivity() == null) {
        return;
      }
      if (AppContextHolder.getCurrentActivity().isFinishing() || AppContextHolder.getCurrentActivity().isDestroyed()) {
        return;
      }
      // Precedence groups this as null || (not showing && owner differs), so a dialog already
      // showing is kept even if it belongs to another activity.
      if(mDialog == null || !mDialog.isShowing() && mDialog.getOwnerActivity() != AppContextHolder.getCurrentActivity()){
        mDialog = UiUtils.createLoadingDialog(AppContextHolder.getCurrentActivity());
        mDialog.setOwnerActivity(AppContextHolder.getCurrentActivity());
      }
      if (!mDialog.isShowing()) {
        mDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
