/*
 * Wraps one H5AdView for an ad unit and manages it on screen. show attaches it full-screen to a
 * weakly referenced Activity, then makes it visible, reloads it and restarts it. hide and remove
 * stop its timer. Close and reward notices from the view arrive through an H5ContainerListener and
 * are passed on to the ContainerCallbacks set with setListener, which also hears onRemove. recycle
 * clears the view, after which hide, show and startTimer do nothing and getView returns null.
 */
package ads.unit;

import ad.reward.H5AdView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AdContainer {
    /**
     * Weak reference so the container does not keep the Activity alive; show skips attaching the
     * view once the Activity has been cleared.
     */
    private WeakReference<Activity> activityWeakReference;
    private H5AdView view;
    private ContainerCallbacks listener;

    public AdContainer(Activity activity, AdUnit adUnit) {
        // view is always null in a new object, so this block runs on every construction.
        if (view == null) {
            activityWeakReference = new WeakReference<>(activity);
            view = new H5AdView(activity, adUnit);
            view.setH5Listener(new H5ContainerListener(this));
        }
    }

    final void onClose() {

        if (listener != null) {
            listener.onClose();
        }
    }

    final void onReward() {

        if (listener != null) {
            listener.onReward();
        }
    }

    /**
     * Detaches the view from its parent if it has one and stops its timer, logging any exception.
     * It then tells the listener onRemove even when the view was null.
     */
    final void remove() {
        if (view != null) {
            try {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.cancelTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (listener != null) {
            listener.onRemove();
        }
    }

    public H5AdView getView() {
        return view;
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            view.cancelTimer();
        }
    }

    public void recycle() {

        remove();
        // remove has already run, so the view is detached and its timer stopped before its
        // listener field and the reference are cleared.
        view.listener = null;
        view = null;
        listener = null;
    }

    public void show() {
        if (view != null) {
            // Only attaches when the view has no parent, so repeated show calls don't add it
            // twice. With the Activity gone the view stays unattached but is still made visible,
            // reloaded and restarted.
            if (view.getParent() == null) {
                if (activityWeakReference != null && activityWeakReference.get() != null) {
                    ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    activityWeakReference.get().addContentView(view, containerParams);
                }
            }
            view.setVisibility(View.VISIBLE);
            view.reload();
            view.restart();
        }
    }

    public void startTimer() {
        if (view != null)
            view.startTimer();

    }

    public void setListener(ContainerCallbacks listener) {
        this.listener = listener;
    }

    public interface ContainerCallbacks {
        void onClose();
        void onRemove();
        void onReward();
    }
}
