package app.analytics;

import java.util.LinkedList;
import java.util.List;

import json.JsonSerializable;

// The tracker of the default id: hands events to the v1 EventUploader, which uploads them on its own thread
// to the URL given with Analytics.postIdentity. Flushes on each event, every 60 s (InitTask), on pause, on
// connectivity and on a new identity. While disabled, events wait here and nothing is uploaded.
class OnlineTracker implements ViewCallback {
    private final EventUploader uploader = new EventUploader();
    private final Runnable timerTask = new InitTask(this);
    private final List<EventItem> heldEvents = new LinkedList<>();
    private boolean enabled = true;

    OnlineTracker() {
        this.uploader.init();
        this.scheduleTimer();
    }

    final void flushNow() {
        if (this.enabled) {
            // Message 1 makes PollHandler flush the queue on the uploader's thread. While
            // disabled, nothing is sent.
            this.uploader.sendMessage(1);
        }
    }

    final void scheduleTimer() {
        // Removing first keeps at most one pending tick, so each call restarts the 60 s wait
        // instead of stacking timers.
        AppContext.getHandler().removeCallbacks(this.timerTask);
        AppContext.getHandler().postDelayed(this.timerTask, 60000L);
    }

    @Override
    public void onSessionStart() {
        this.scheduleTimer();
    }

    @Override
    public void onIdentityChanged() {
        this.flushNow();
    }

    @Override
    public void onNetworkConnected() {
        this.flushNow();
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            // Held events are handed over in arrival order before the list is cleared, so none is
            // lost or enqueued twice.
            for (EventItem event : this.heldEvents) {
                this.uploader.enqueue(event.getName(), event.getData());
            }
            this.heldEvents.clear();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        this.flushNow();
    }

    @Override
    public synchronized void track(String eventName, JsonSerializable data, boolean immediate) {
        if (this.enabled) {
            this.uploader.enqueue(eventName, data);
        } else {
            this.heldEvents.add(new EventItem(eventName, data));
        }
    }
}
