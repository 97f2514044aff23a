package app.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * A cover laid over the game's content view when the game first comes to the front, and taken away by refresh()
 * once the game's JS reports itself ready (JsBridge.init, through RefreshTask).
 */
public class OverlayManager {

    /**
     * One instance for the process, so the ready flag outlives any one activity.
     */
    private static final OverlayManager INSTANCE = new OverlayManager();

    private View overlay = null;
    private boolean ready = false;

    private OverlayManager() {
    }

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup contentView) {
        // After refresh no cover is laid again, and a second attach while one is up does nothing.
        if (ready || contentView == null || overlay != null) {
            return;
        }
        overlay = new View(activity);
        overlay.setBackgroundColor(Color.BLACK);
        // Clickable, so touches stop at the cover instead of reaching the game beneath.
        overlay.setClickable(true);
        contentView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void refresh() {
        // Set first, so a later attach cannot lay a cover even when none is up now.
        ready = true;
        // The cover may already be detached along with its activity, so only a parented one is
        // removed.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
