// Stand-in for OMID's internal ad session (obfuscated "a"): a measurement session on one ad view. As in OMID,
// it enters the app's session registry when made, becomes a visible session when started (which starts
// viewability tracking with the first one) and leaves the registry when finished. It measures nothing.
package com.iab.omid.library.pubnativenet.adsession;

import android.view.View;

import com.iab.omid.library.pubnativenet.publisher.AdSessionStatePublisher;

import app.ads.viewability.OmidManager;
import app.ads.viewability.OmidSessionRegistry;
import util.ViewReference;

public class a_2 {
    private final ViewReference adView;
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();
    private boolean started;
    private boolean finished;

    public a_2(View adView) {
        this.adView = new ViewReference(adView);
        OmidSessionRegistry.getInstance().addSession(this);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        OmidSessionRegistry.getInstance().addVisibleSession(this);
        publisher.a(OmidManager.getInstance().getDeviceVolume());
    }

    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        OmidSessionRegistry.getInstance().removeSession(this);
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    public View c() {
        return adView.get();
    }

    public boolean f() {
        return started && !finished;
    }
}
