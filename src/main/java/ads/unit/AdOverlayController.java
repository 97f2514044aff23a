/*
 * Manages an ad unit's icon inside an activity and the full-screen AdContainer opened from it.
 * showIcon() lays a transparent full-screen FrameLayout over the activity content, then adds a
 * NativeAdView to it, or moves the view, at the given pixel position. The first add counts as a
 * show. Clicks reach onUnitClicked() through ClickForwarder, which uses the unit type to open a
 * URL or a store page, or to attach a container looked up by unit id. release() removes the icon,
 * the layer and the container.
 */
package ads.unit;

import ad.reward.NativeAdView;
import app.ads.AppUtils;
import codec.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AdOverlayController {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * One listener instance is reused for every container this controller attaches.
     */
    private final AdContainer.ContainerCallbacks listener = new ContainerListenerAdapter(this);

    /**
     * Set on the first matching click, and null again after recycleAd().
     */
    AdContainer container;

    NativeAdView iconView;

    FrameLayout containerLayout;
    AdUnit unitId;
    /**
     * Optional; when set, each successful icon add is recorded through it.
     */
    FrequencyCap condition;

    private Activity activity;

    public void show() {
        if (container != null) {
            container.show();
        }
    }

    public void onRewarded() {
        AdManager.getInstance().reportReward(this);
    }

    public void recycleAd() {
        if (container != null) {
            container.recycle();
            // Clearing the field makes the next click fetch a container from AdManager instead of
            // reusing the recycled one.
            container = null;
        }
    }

    public void hide() {
        if (container != null) {
            container.hide();
        }
    }

    public void onAdShown() {
        if (condition != null) {
            condition.recordShow();
        }
        AdManager.getInstance().reportShow(this);
    }

    public void onUnitClicked() {
        // Without a unit there is nothing to route, so the click is only logged and is not
        // reported.
        if (unitId == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // If there is no activity or it is finishing, nothing opens and the click is not reported.
        if (activity != null && !activity.isFinishing()) {
            // unitId.type selects one of three actions; a type that matches none of them still
            // reaches reportClick below.
            if (TextUtils.equals(unitId.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(unitId.url)) {
                    AppUtils.openUrl(activity, unitId.url);
                }
            } else if (TextUtils.equals(unitId.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(unitId.extra)) {
                    AppUtils.openStorePage(activity, unitId.extra, unitId.url);
                }
            } else if (TextUtils.equals(unitId.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (container == null) {
                    // The lookup may find no container, in which case nothing opens but the click
                    // is still reported.
                    container = AdManager.getInstance().getContainers().get(unitId.id);
                    if (container != null) {
                        container.setListener(listener);
                        LinearLayout view = container.getView();
                        // A view that already has a parent is not added again, and its timer is
                        // not started.
                        if (view != null && view.getParent() == null) {
                            ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            activity.addContentView(view, layout);
                            container.startTimer();
                        }
                    }
                } else {
                    // An existing container is shown again rather than re-added, and its listener
                    // is rebound only when it has a view.
                    container.show();
                    LinearLayout view = container.getView();
                    if (view != null) {
                        container.setListener(listener);
                    }
                }
            }
            AdManager.getInstance().reportClick(this);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void onClosed() {
        AdManager.getInstance().reportClose(this);
    }

    public void showIcon(Activity activity, int displayWidth, int displayHeight, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + displayWidth + StringDecoder.decode(new byte[]{}, "") + displayHeight + StringDecoder.decode(new byte[]{}, "") + left + StringDecoder.decode(new byte[]{}, "") + top);

        // Leaving a finishing activity tears down the icon, the layer and the container, so both
        // views are rebuilt in the new activity.
        if (this.activity != null && this.activity.isFinishing()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            release();
        }

        this.activity = activity;

        if (containerLayout == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                containerLayout = new FrameLayout(this.activity);
                // Color 0 is fully transparent, so the layer covers the content without hiding it.
                containerLayout.setBackgroundColor(0);
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                this.activity.addContentView(containerLayout, layout);
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        if (iconView == null) {
            // The size passed on first creation sticks; later calls on an attached icon only move
            // it.
            iconView = new NativeAdView(activity, unitId, displayWidth, displayHeight);
        }
        if (iconView.getParent() != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            iconView.setX(left);
            iconView.setY(top);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(displayWidth, displayHeight);
                iconView.setX(left);
                iconView.setY(top);
                containerLayout.addView(iconView, layout);
                // Only the add path counts a show, so repositioning an attached icon does not
                // record another one.
                onAdShown();
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        // A new ClickForwarder is set on every call and replaces the previous one.
        iconView.setOnClickListener(new ClickForwarder(this));
    }

    public void release() {
        if (iconView != null) {
            try {
                if (iconView.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) this.iconView.getParent();
                    parentView.removeView(this.iconView);
                }
                // The field is cleared only after removal succeeds; if removal throws, the
                // reference is kept.
                this.iconView = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        if (containerLayout != null) {
            try {
                if (containerLayout.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) containerLayout.getParent();
                    parentView.removeView(containerLayout);
                }
                containerLayout = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        // The container is recycled last, and always, because failures in the view removal above
        // are caught.
        recycleAd();
    }
}
