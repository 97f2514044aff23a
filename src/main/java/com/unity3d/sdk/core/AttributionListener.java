/*
 * Reacts to each Adjust attribution change by calling the shared Tracker's refreshConsent,
 * ignoring the attribution passed in.
 */
package com.unity3d.sdk.core;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import dialogs.Tracker;

class AttributionListener implements OnAttributionChangedListener {
    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Tracker.getInstance().refreshConsent();
    }
}
