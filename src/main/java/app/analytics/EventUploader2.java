/*
 * Collects analytics events in a shared in-memory queue and uploads them in batches as a JSON POST
 * carrying the user's uid, token, app version and per-event sequence numbers. Callers add events
 * through track and request uploads with flushNow, which posts a message to a handler bound to a
 * private HandlerThread. flush either issues a GET through sendRequest while running is false, or
 * drains the whole queue into one batch for uploadBatch. Events whose upload fails, or that the
 * server marks with status -1 after exactly one attempt, go back to the head of the queue with
 * their sequence cleared so the next batch numbers them afresh. The sequence counter only moves
 * forward, through updateSequence.
 */
package app.analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import codec.StringDecoder;
import json.JsonSerializable;
import backend.AnalyticsBackend;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most ViewCallback notifications end in flushNow; onSessionStart reschedules the retry timer and
 * onResume does nothing.
 */
public class EventUploader2 implements ViewCallback {
    private static String TAG = "";
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Every access to this queue in the class synchronizes on the list itself, because track,
     * flush and handleResponse all add or remove entries.
     */
    private final List<EventItem> pendingEvents = new LinkedList();
    private boolean enabled = true;
    private final Map<String, List<EventItem>> eventsByTag = new HashMap();
    /**
     * Events tracked since the last count-triggered flush; track resets it to 0 once it reaches 10
     * or an immediate event arrives.
     */
    private int pendingCount = 0;
    /**
     * Held by flush for the whole drain-and-upload step, so two flushes cannot post overlapping
     * batches.
     */
    private final Object lock = new Object();
    /**
     * flush uploads batches only while this is true; otherwise it calls sendRequest instead.
     */
    boolean running = false;
    /**
     * Set just before the GET in sendRequest and cleared there if starting it throws, so
     * overlapping sendRequest calls return early.
     */
    boolean requestInFlight = false;
    /**
     * Posted on the application handler by scheduleTimer with a 60 second delay.
     */
    private final Runnable retryTask = new SyncTask(this);
    private boolean allowed = false;
    long lastSyncTime = 0L;
    /**
     * Reset to 0 by onNetworkConnected.
     */
    int retryCount = 0;
    private final Context mContext;
    /**
     * Request id sent with each batch; it starts at the construction time in milliseconds, and
     * uploadBatch keeps it strictly increasing and never below the current clock.
     */
    private long id = System.currentTimeMillis();
    /**
     * Highest event sequence number known locally; raised only through updateSequence.
     */
    private long sequence = 0L;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Starts the worker thread before the retry timer, and sends the initial request only when the
     * uid is non-negative and the token non-empty; flush, by contrast, requires a uid above 0.
     */
    EventUploader2() {
        this.mContext = AppContext.getContext();
        this.allowed = PackageUtil.isDebuggable(this.mContext);
        this.initThread();
        this.scheduleTimer();
        long uid = UserInfo.getUidLong();
        String token = UserInfo.getUidToken();
        if (uid >= 0L && !TextUtils.isEmpty(token)) {
            this.sendRequest();
        }

    }

    /**
     * Rebuilds a URL from a base URL read through DeviceUtils: keeps its scheme, encoded authority
     * and path, appends rootPath, and joins params onto any existing query. Any exception is
     * swallowed and leaves the result as an empty string, so a failure never throws to the caller.
     */
    private String buildUrl(String rootPath, String params) {
        String result = "";

        try {
            String baseUrl = DeviceUtils.getString3(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
            if (DebugLog.getDebug()) {
                Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(baseUrl).toString());
            }

            Uri uri = Uri.parse(baseUrl);
            String scheme = uri.getScheme();
            String host = uri.getEncodedAuthority();
            String path = uri.getPath();
            String query = uri.getQuery();

            if (!TextUtils.isEmpty(params)) {
                // An existing query equal to the decoded value is treated like an empty one and
                // replaced by params instead of being joined to it.
                if (!TextUtils.isEmpty(query) && !TextUtils.equals(query, StringDecoder.decode(new byte[]{}, ""))) {
                    query = new StringBuilder().append(query).append(StringDecoder.decode(new byte[]{}, "")).append(params).toString();
                } else {
                    query = params;
                }
            }

            if (DebugLog.getDebug()) {
                Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(scheme).append(StringDecoder.decode(new byte[]{}, "")).append(host).append(StringDecoder.decode(new byte[]{}, "")).append(path).append(StringDecoder.decode(new byte[]{}, "")).append(query).toString());
            }

            // Drops one trailing slash, so a path of /api/ becomes /api before rootPath is
            // appended right after it.
            if (!TextUtils.isEmpty(path) && path.length() > 0 && path.charAt(path.length() - 1) == '/') {
                path = path.substring(0, path.length() - 1);
            }

            // The query part, with its decoded separator, is added only when the query is
            // non-empty.
            result = new StringBuilder().append(scheme).append(StringDecoder.decode(new byte[]{}, "")).append(host).append(path).append(rootPath).append(TextUtils.isEmpty(query) ? "" : new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(query).toString()).toString();
            if (DebugLog.getDebug()) {
                Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(rootPath).append(StringDecoder.decode(new byte[]{}, "")).append(result).toString());
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * sendRequest builds its GET URL through this method.
     */
    private String buildUploadUrl(String params) {
        return this.buildUrl(StringDecoder.decode(new byte[]{}, ""), params);
    }

    /**
     * uploadBatch posts to the URL built here, always with empty params.
     */
    private String buildQueryUrl(String params) {
        return this.buildUrl(StringDecoder.decode(new byte[]{}, ""), params);
    }

    /**
     * Reads the server's sequence value and a per-event status array from a successful upload. For
     * each entry with status -1 it finds batch events with that sequence; only those sent exactly
     * once (status 1) are reset and requeued, so a rejected event that was already retried is not
     * queued again. A parse error anywhere skips both the sequence update and the requeue.
     */
    private void handleResponse(JSONObject data, List<EventItem> events) {
        try {
            long responseTime = data.getLong(StringDecoder.decode(new byte[]{}, ""));
            // The value is discarded, but the call still throws when the key is absent, which
            // aborts the whole handling.
            data.getString(StringDecoder.decode(new byte[]{}, ""));
            JSONArray eventArray = data.getJSONArray(StringDecoder.decode(new byte[]{}, ""));

            List<EventItem> retries = new LinkedList();
            if (eventArray != null && eventArray.length() > 0 && events != null && events.size() > 0) {
                for(int i = 0; i < eventArray.length(); ++i) {
                    JSONObject itemObj = eventArray.getJSONObject(i);
                    long seq = itemObj.getLong(StringDecoder.decode(new byte[]{}, ""));
                    int status = itemObj.getInt(StringDecoder.decode(new byte[]{}, ""));
                    if (status == -1) {
                        Log.d(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(seq).toString());

                        // Events rejected after a single attempt are queued again with a fresh sequence
                        for(EventItem evt : events) {
                            if (evt.getSequence() == seq) {
                                Log.d(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(seq).append(StringDecoder.decode(new byte[]{}, "")).append(evt.getStatus()).toString());
                                if (evt.getStatus() == 1) {
                                    evt.setSequence(0L);
                                    evt.setStatus(0);
                                    retries.add(evt);
                                }
                            }
                        }
                    }
                }
            }

            // Raises the local counter to the server's value so later new events are numbered
            // after it; a lower value leaves it unchanged.
            this.updateSequence(responseTime);
            if (!retries.isEmpty()) {
                synchronized(this.pendingEvents) {
                    // Inserted at index 0 so requeued events go out ahead of newer ones.
                    this.pendingEvents.addAll(0, retries);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Numbers the batch, serializes it with user, version and time fields, POSTs it, and returns
     * true only when the response parses and its error code is 0. Events with sequence 0 get the
     * next numbers: with the counter at 41 and three new events they become 42, 43 and 44, and the
     * root records 44 as the last sequence.
     */
    private boolean uploadBatch(List<EventItem> batch) {
        long uid = UserInfo.getUidLong();
        String version = PackageUtil.getVersionName(AppContext.getContext());
        int code = PackageUtil.getVersionCode(AppContext.getContext());
        int timestamp = DeviceUtils.getCurrentTime();
        JSONArray eventsJson = new JSONArray();
        JSONObject root = new JSONObject();

        try {
            long nextSeq = this.getSequence();
            long lastSeq = nextSeq;

            for(EventItem item : batch) {
                // Status counts upload attempts; a first attempt leaves it at 1, which
                // handleResponse checks before requeueing.
                item.setStatus(item.getStatus() + 1);
                if (item.getSequence() == 0L) {
                    ++nextSeq;
                    // The shared counter advances per event even if the request later fails; flush
                    // then resets these events to 0 and they are renumbered next time.
                    this.updateSequence(nextSeq);
                    item.setSequence(nextSeq);
                }

                lastSeq = item.getSequence();
                JSONObject evtJson = new JSONObject();
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), lastSeq);
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), item.getCreateTime());
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), item.getName());
                evtJson.put(StringDecoder.decode(new byte[]{}, ""), item.getData().toJson());
                eventsJson.put(evtJson);
            }

            root.put(StringDecoder.decode(new byte[]{}, ""), uid);
            root.put(StringDecoder.decode(new byte[]{}, ""), UserInfo.getUidToken());
            root.put(StringDecoder.decode(new byte[]{}, ""), lastSeq);
            root.put(StringDecoder.decode(new byte[]{}, ""), timestamp);
            root.put(StringDecoder.decode(new byte[]{}, ""), version);
            root.put(StringDecoder.decode(new byte[]{}, ""), code);
            root.put(StringDecoder.decode(new byte[]{}, ""), eventsJson.toString());
            // With id at 1000 and the clock at 5000 the id becomes 5000; with the clock at 900 it
            // becomes 1001.
            ++this.id;
            long time = System.currentTimeMillis();
            if (this.id < time) {
                this.id = time;
            }

            root.put(StringDecoder.decode(new byte[]{}, ""), this.id);
            Log.d(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(lastSeq).append(StringDecoder.decode(new byte[]{}, "")).append(this.id).toString());
            String payload = root.toString();
            if (DebugLog.getDebug()) {
                DebugLog.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(payload).toString());
            }

            String endpoint = this.buildQueryUrl("");
            String response = DeviceUtils.postRequest(endpoint, payload);
            if (DebugLog.getDebug()) {
                DebugLog.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(response).toString());
            }

            // A null response is reported to AnalyticsBackend with the endpoint and counts as a
            // failure.
            if (response == null) {
                try {
                    AnalyticsBackend.reportError(new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(endpoint).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            } else {
                try {
                    JSONObject json = new JSONObject(response);
                    long errCode = json.getLong(StringDecoder.decode(new byte[]{}, ""));
                    // A non-zero error code returns false without reading the result, so flush
                    // requeues the whole batch.
                    if (errCode != 0L) {
                        return false;
                    } else {
                        JSONObject result = json.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                        this.handleResponse(result, batch);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes each event whose sequence is non-zero and not greater than maxAge: with maxAge 50,
     * an event numbered 50 goes while 51 and unnumbered events stay.
     */
    private void removeExpired(List<EventItem> events, int maxAge) {
        Iterator<EventItem> iter = events.iterator();

        while(iter.hasNext()) {
            EventItem evt = iter.next();
            if (evt.getSequence() != 0L && maxAge >= evt.getSequence()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + evt.getSequence());
                iter.remove();
            }
        }

    }

    private long getSequence() {
        return this.sequence;
    }

    /**
     * Proceeds only with network, a non-empty token and a uid above 0. While running is false it
     * only calls sendRequest; otherwise, holding lock and unless disabled, it moves the entire
     * queue into one batch and uploads it.
     */
    final void flush() {
        if (DeviceInfo.isNetworkConnected(this.mContext) && !TextUtils.isEmpty(UserInfo.getUidToken()) && UserInfo.getUidLong() > 0L) {
            if (!this.running) {
                this.sendRequest();
            } else {
                synchronized(this.lock) {
                    if (!this.enabled) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        return;
                    }


                    List batch;
                    synchronized(this.pendingEvents) {
                        if (this.pendingEvents.size() == 0) {
                            return;
                        }

                        batch = new LinkedList();

                        EventItem item;
                        // Each item is removed right after it is copied, leaving the shared queue
                        // empty during the upload so concurrent track calls fill a fresh queue.
                        for(Iterator<EventItem> iter = this.pendingEvents.iterator(); iter.hasNext(); iter.remove()) {
                            item = iter.next();
                            batch.add(item);
                        }
                    }

                    if (!batch.isEmpty()) {
                        // A separate list of the same items is kept so they can still be requeued
                        // after batch is cleared.
                        List<EventItem> backup = new LinkedList(batch);
                        if (!this.uploadBatch(batch)) {
                            // On failure each item is reset to sequence 0 and status 0, so the
                            // next attempt renumbers it and handleResponse treats it as a first
                            // attempt.
                            for(EventItem item : backup) {
                                item.setSequence(0L);
                                item.setStatus(0);
                            }

                            synchronized(this.pendingEvents) {
                                this.pendingEvents.addAll(0, backup);
                            }

                            batch.clear();
                        }
                    }
                }
            }

        } else {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Issues a GET whose query carries uid, token and the current time, handing the result to
     * UploadCallback; skipped while running, while a request is pending, or when offline.
     */
    private void sendRequest() {
        if (!this.running && !this.requestInFlight) {
            if (!DeviceInfo.isNetworkConnected(this.mContext)) {
                return;
            }

            try {
                String uidLong = String.valueOf(UserInfo.getUidLong());
                String uidToken = String.valueOf(UserInfo.getUidToken());
                long time = System.currentTimeMillis();
                String uri = this.buildUploadUrl(new StringBuilder().append(StringDecoder.decode(new byte[]{}, "")).append(uidLong).append(StringDecoder.decode(new byte[]{}, "")).append(uidToken).append(StringDecoder.decode(new byte[]{}, "")).append(time).toString());
                // Set before the call so an overlapping sendRequest returns early; it is cleared
                // here only when starting the request throws.
                this.requestInFlight = true;
                DeviceUtils.getRequest(uri, new UploadCallback(this, uri));
            } catch (Exception e) {
                e.printStackTrace();
                this.requestInFlight = false;
            }
        }

    }

    /**
     * start must come before getLooper, which waits for the thread's looper; messages from
     * sendMessage are then handled on that thread instead of the caller's.
     */
    private void initThread() {
        this.handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        this.handlerThread.start();
        this.handler = new MessageHandler(this, this.handlerThread.getLooper());
    }

    private void cancelTimer() {
        try {
            AppContext.getHandler().removeCallbacks(this.retryTask);
        } catch (Exception e) {
        }

    }

    /**
     * Removes any pending retryTask before posting it again, so repeated calls leave a single run
     * 60 seconds after the latest call; errors from the application handler are ignored.
     */
    final void scheduleTimer() {
        try {
            AppContext.getHandler().removeCallbacks(this.retryTask);
        } catch (Exception e) {
        }

        try {
            AppContext.getHandler().postDelayed(this.retryTask, 60000L);
        } catch (Exception e) {
        }

    }

    /**
     * Only moves the counter up: at 44, a call with 40 or 44 is logged and ignored, while 45 is
     * stored.
     */
    final void updateSequence(long seq) {
        if (this.sequence < seq) {
            this.sequence = seq;
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

    }

    @Override
    public void onSessionStart() {
        this.scheduleTimer();
    }

    @Override
    public void onIdentityChanged() {
        this.flushNow();
    }

    public void flushNow() {
        this.sendMessage(1);
    }

    @Override
    public void onNetworkConnected() {
        // Clears retryCount before flushing once connectivity returns.
        this.retryCount = 0;
        this.flushNow();
    }

    /**
     * Disabling stops flush from uploading batches while track keeps queueing events; re-enabling
     * triggers a flush.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            this.flushNow();
        }

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        this.flushNow();
    }

    /**
     * Removing queued messages of the same type first collapses repeated flushNow calls made
     * before the handler runs into one.
     */
    public void sendMessage(int messageType) {
        this.handler.removeMessages(messageType);
        this.handler.sendEmptyMessage(messageType);
    }

    /**
     * Applies removeExpired to each list and drops map entries left empty; a null map is ignored.
     */
    private void removeExpiredEntries(Map<Long, List<EventItem>> events, int maxAge) {
        if (events != null) {
            Iterator<Map.Entry<Long, List<EventItem>>> iter = events.entrySet().iterator();

            while(iter.hasNext()) {
                Map.Entry<Long, List<EventItem>> entry = iter.next();
                List<EventItem> list = entry.getValue();
                this.removeExpired(list, maxAge);
                if (list.isEmpty()) {
                    iter.remove();
                }
            }

        }
    }

    @Override
    public void track(String eventName, JsonSerializable data, boolean immediate) {
        ++this.pendingCount;
        EventItem evt = new EventItem(eventName, data);
        synchronized(this.pendingEvents) {
            this.pendingEvents.add(evt);
        }

        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
        if (this.pendingCount >= 10 || immediate) {
            this.pendingCount = 0;
            this.flushNow();
        }

    }
}
