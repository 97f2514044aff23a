package app.analytics;

import json.JsonSerializable;

// The event tracker behind Analytics: queues events and uploads them (OnlineTracker: v1 protocol,
// EventUploader2: v2 protocol).
interface ViewCallback {
    // Session start: re-arms the periodic sync.
    void onSessionStart();

    // A new identity was stored: uploads now.
    void onIdentityChanged();

    // The network is connected again: uploads now.
    void onNetworkConnected();

    // true enables uploads, false holds the events back.
    void setEnabled(boolean enabled);

    /**
     * OnlineTracker does nothing here.
     */
    void onResume();

    /**
     * OnlineTracker uploads the queue now.
     */
    void onPause();

    void track(String eventName, JsonSerializable data, boolean immediate);
}
