/*
 * Wraps an interactive video dialog as a frequency-capped rewarded ad. The constructor builds the
 * dialog on the current activity and attaches a RewardListener. Setting a listener starts the
 * dialog's load, show only displays it, and the dialog's callbacks come back through
 * RewardListener, which logs each event to Analytics via sendTrackingEvent.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import app.analytics.Analytics;

import ads.core.FrequencyCappedAd;
import ads.core.PricedAdListener;
import ads.manager.RewardedAdCallback;

import video.InteractVideoDialog;

/**
 * Rewarded ad shown through an interactive video dialog
 */
public class RewardedAdAdapter extends FrequencyCappedAd {

    public InteractVideoDialog dialog = null;
    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is handed to the dialog.
     */
    RewardedAdCallback rewardListener = new RewardListener(this);

    public RewardedAdAdapter(Context context, String type) {
        super(context, type);

        setNetwork(type);

        dialog = new InteractVideoDialog(com.unity3d.sdk.core.AppContextHolder.getCurrentActivity());
        dialog.setInteractVideoListener(rewardListener);
    }

    //Interface Methods

    @Override
    public boolean isReady() {
        // True only while neither base-class cap is hit; whether the dialog finished loading is
        // not checked.
        return !isLimitReached() && !isMaxReached();
    }

    @Override
    public void setListener(PricedAdListener listener) {
        super.setListener(listener);
        if (dialog != null) {
            // Loading starts only here, so setListener must come before show for the dialog to
            // have content.
            dialog.load(getSdk(), getCheckTime(), getTemplateType(), getUrl());
        }

    }

    @Override
    public void show(Activity activity, String placement) {
        // Both parameters are ignored; the dialog stays bound to the activity current at
        // construction.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Method to send a purchase to the Analytics
     */
    final void sendTrackingEvent(String productId, String testId, String tag, String element, String service, double id, String token, String extra, String timecode, String category) {
        Analytics.recordDetailedPurchase(productId, testId, tag, element, service, id, token, extra, timecode, category);
    }


}
