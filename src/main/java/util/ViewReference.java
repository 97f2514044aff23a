package util;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a view, so that a tracked view can still be collected.
 */
public class ViewReference extends WeakReference<View> {

    public ViewReference(View view) {
        // get() returns null once the view is collected; check before use.
        super(view);
    }
}
