package app.analytics;

import json.JsonSerializable;

// The event tracker behind Analytics: queues events and uploads them (OnlineTracker: v1 protocol,
// EventUploader2: v2 protocol).
interface ViewCallback {
    // Session start: re-arms the periodic sync.
    void showLoading();

    // A new identity was stored: uploads now.
    void hideLoading();

    // Connectivity changed: uploads now.
    void onError();

    // true enables uploads, false holds the events back.
    void setMuted(boolean enabled);

    void onResume();

    void onPause();

    void onResult(String eventName, JsonSerializable data, boolean immediate);
}
