package video;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import ad.reward.InteractView;
import ads.manager.RewardedAdCallback;

/**
 * Full-screen dialog that plays an interactive reward video page ({@link InteractView}).
 */
public class InteractVideoDialog extends Dialog {

    private InteractView interactView;
    /**
     * Kept so that a listener set before load reaches the page built later.
     */
    private RewardedAdCallback interactListener;

    public InteractVideoDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // closed only by the page's own close button, key or confirm dialog, which tell the listener
        setCancelable(false);
    }

    public void setInteractVideoListener(RewardedAdCallback listener) {
        this.interactListener = listener;
        // A page that already exists gets the new listener at once as well.
        if (interactView != null) {
            interactView.setInteractVideoListener(listener);
        }
    }

    /**
     * Builds a new page for the ad: the listener must reach the view before it is configured.
     */
    public void load(String sdk, int checkTime, int templateType, String url) {
        // Every load builds a new page; the previous one is dropped, not reused.
        interactView = new InteractView(getContext());
        interactView.setInteractVideoListener(interactListener);
        interactView.configure(sdk, checkTime, templateType, url);
        setContentView(interactView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show() {
        super.show();
        if (interactView != null) {
            // Started after super.show, so the countdown begins with the dialog up; before load,
            // nothing starts.
            interactView.startTimer();
        }
    }

    @Override
    public void dismiss() {
        if (interactView != null) {
            // Paused before the dialog goes, so the page stops with it.
            interactView.pause();
        }
        super.dismiss();
    }
}
