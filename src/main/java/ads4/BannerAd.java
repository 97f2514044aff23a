/*
 * Wraps one MAX banner view and lets callers load, attach, refresh and dispose of it. The
 * constructor registers two forwarders, both given this object, so SDK callbacks reach whatever
 * listeners are set later through setListener and setRevenueListener. BannerListenerForwarder also
 * reads autoRefreshOn and isVisible to switch refreshing on or off after each load. recycle stops
 * refreshing, detaches the view and destroys it.
 */
package ads4;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAd {

    /**
     * Package-private so the forwarders can read them on each callback; while null, the banner
     * callback forwarder skips the caller step.
     */
    MaxAdViewAdListener mListener;
    MaxAdRevenueListener revenueListener;

    private MaxAdView mBannerView = null;
    /**
     * Starts true and changes only in startAutoRefresh and stopAutoRefresh, which both skip when
     * the view is null.
     */
    boolean autoRefreshOn = true;

    public BannerAd(String adUnitId, Activity activity) {
        mBannerView = new MaxAdView(adUnitId, activity);
        mBannerView.setListener(new BannerListenerForwarder(this));
        mBannerView.setRevenueListener(new AdRevenueForwarder(this));
    }

    /**
     * Treats having a parent as visible, so a loaded but unattached banner counts as hidden; any
     * exception gives false.
     */
    final boolean isVisible() {
        if (mBannerView != null) {
            try {
                if (mBannerView!=null && mBannerView.getParent() != null) return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    public ViewParent getParent() {
        return mBannerView.getParent();
    }

    public View getView() {
        return mBannerView;
    }

    public void loadAd() {
        if (mBannerView != null) mBannerView.loadAd();
    }

    /**
     * Refresh is stopped before the view is detached from its parent and destroyed; exceptions
     * from detaching or destroying are caught and dropped.
     */
    public void recycle() {
        stopAutoRefresh();
        if (mBannerView != null) {
            try {
                if (mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
                mBannerView.destroy();
            } catch (Exception e) {

            }
        }
    }

    public void setListener(MaxAdViewAdListener listener) {
        mListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void startAutoRefresh() {
        if (mBannerView != null) {
            mBannerView.startAutoRefresh();
            autoRefreshOn=true;
        }
    }

    public void stopAutoRefresh() {
        if (mBannerView != null) {
            mBannerView.stopAutoRefresh();
            autoRefreshOn=false;
        }
    }

    /**
     * The width and height go straight into FrameLayout.LayoutParams, so they are pixel sizes or
     * MATCH_PARENT/WRAP_CONTENT.
     */
    public void addToLayout(FrameLayout layout, int width, int height) {
        layout.addView(mBannerView, new FrameLayout.LayoutParams(width, height));
    }

    public void clean() {

    }


}
