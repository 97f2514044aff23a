/*
 * Queues analytics events and posts them to a server in batches from a background HandlerThread.
 * enqueue adds an item to the shared pendingEvents list under its lock and posts message 1. flush
 * takes the whole list, and sendEvents builds a JSON payload, numbers any unsequenced items from a
 * persisted counter and posts it. On most failures the batch goes back to the front of the list,
 * so order is kept for the next try. init must run before enqueue or sendMessage, because the
 * handler is null until then.
 */
package app.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import json.JsonSerializable;

class EventUploader {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private HandlerThread handlerThread;
    private Handler handler;
    private final List<EventItem> pendingEvents = new LinkedList<>();
    /**
     * Read when the uploader is built, so AppContext.init must run first or this stays null.
     */
    private Context mContext = AppContext.getContext();

    /**
     * Joins a base URL read from preferences, with an empty string as the default, to the given
     * path.
     */
    private String buildUploadUrl(String path) {
        return DeviceUtils.getString3(this.mContext, StringDecoder.decode(new byte[]{}, ""), "") + path;
    }

    /**
     * Returns null when the start sequence cannot be fetched or JSON building fails, and
     * sendEvents then requeues the batch.
     */
    private JSONObject buildPayload(List<EventItem> list) {
        String uid = UserInfo.getUid();
        int currentTime = DeviceUtils.getCurrentTime();
        JSONArray eventArray = new JSONArray();
        JSONObject payload = new JSONObject();
        long sequence;
        try {
            sequence = readSequence();
            // no stored sequence yet: ask the server for the starting value
            if (sequence == 0) {
                JSONObject request = new JSONObject();
                request.put(StringDecoder.decode(new byte[]{}, ""), uid);
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                String postRequest = DeviceUtils.postRequest(buildUploadUrl(StringDecoder.decode(new byte[]{}, "")), request.toString());
                if (postRequest == null) {
                    DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                    return null;
                }
                JSONObject result = new JSONObject(postRequest);
                int optInt = result.optInt(StringDecoder.decode(new byte[]{}, ""));
                if (optInt != 0) {
                    DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, "") + optInt);
                    return null;
                }
                sequence = result.optLong(StringDecoder.decode(new byte[]{}, ""));
            }
            // The batch starts at the first item's own number if it has one, else at the next free
            // number: with a stored sequence of 41 and a new first item, it is 42.
            long firstSequence = list.get(0).getSequence() != 0 ? list.get(0).getSequence() : sequence + 1;
            payload.put(StringDecoder.decode(new byte[]{}, ""), firstSequence);
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + firstSequence + StringDecoder.decode(new byte[]{}, "") + list.size());
            // Items kept from a failed send keep their old numbers and only new ones advance the
            // counter, so resending a batch does not renumber it.
            for (EventItem eventItem : list) {
                if (eventItem.getSequence() == 0) {
                    sequence++;
                    eventItem.setSequence(sequence);
                }
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{}, ""), eventItem.getSequence());
                item.put(StringDecoder.decode(new byte[]{}, ""), eventItem.getCreateTime());
                item.put(StringDecoder.decode(new byte[]{}, ""), eventItem.getName());
                item.put(StringDecoder.decode(new byte[]{}, ""), eventItem.getData().toJson());
                eventArray.put(item);
            }
            // Saved before the upload is posted, so these numbers stay used even if the post later
            // fails.
            saveSequence(sequence);
            payload.put(StringDecoder.decode(new byte[]{}, ""), currentTime);
            payload.put(StringDecoder.decode(new byte[]{}, ""), uid);
            payload.put(StringDecoder.decode(new byte[]{}, ""), eventArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return payload;
    }

    private void sendEvents(List<EventItem> list) {
        // Collected before buildPayload numbers them, so a -1 reply can clear the numbers of just
        // these items.
        List<EventItem> unsequenced = new LinkedList<>();
        for (EventItem eventItem : list) {
            if (eventItem.getSequence() == 0) {
                unsequenced.add(eventItem);
            }
        }
        JSONObject payload = buildPayload(list);
        if (payload == null) {
            DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            synchronized (this.pendingEvents) {
                // Put back at the front so they go out before events queued in the meantime.
                this.pendingEvents.addAll(0, list);
            }
            return;
        }
        String body = payload.toString();
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + body);
        String postRequest = DeviceUtils.postRequest(buildUploadUrl(StringDecoder.decode(new byte[]{}, "")), body);
        if (postRequest == null) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + body);
            synchronized (this.pendingEvents) {
                this.pendingEvents.addAll(0, list);
            }
            return;
        }
        try {
            // getInt throws if the code field is missing or not numeric, and the catch below then
            // requeues the whole batch.
            int i = new JSONObject(postRequest).getInt(StringDecoder.decode(new byte[]{}, ""));
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + postRequest);
            if (i != 0) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + postRequest);
            }
            // server rejected the sequence: reset it and requeue the events that had none
            if (i == -1) {
                // With the counter at zero, the next buildPayload asks the server for a new start;
                // items that had numbers before this batch are not requeued.
                saveSequence(0);
                for (EventItem event : unsequenced) {
                    event.setSequence(0);
                }
                synchronized (this.pendingEvents) {
                    this.pendingEvents.addAll(0, unsequenced);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            synchronized (this.pendingEvents) {
                this.pendingEvents.addAll(0, list);
            }
        }
    }

    private long readSequence() {
        return DeviceUtils.getLong3(this.mContext, StringDecoder.decode(new byte[]{}, ""), 0);
    }

    /**
     * Does nothing when offline or when no uid is stored, and the events stay queued for a later
     * call. The list is copied and cleared under the lock, so enqueue can keep adding while the
     * network call runs outside it.
     */
    final void flush() {
        List<EventItem> batch;
        if (!DeviceInfo.isNetworkConnected(this.mContext)) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else if (TextUtils.isEmpty(UserInfo.getUid())) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            synchronized (this.pendingEvents) {
                if (this.pendingEvents.size() == 0) {
                    return;
                }
                batch = new LinkedList<>(this.pendingEvents);
                this.pendingEvents.clear();
            }
            sendEvents(batch);
        }
    }

    private void saveSequence(long sequence) {
        DeviceUtils.putLong3(this.mContext, StringDecoder.decode(new byte[]{}, ""), sequence);
    }

    /**
     * Both fields are checked for null, so this does not throw when called before init.
     */
    void close() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    public void init() {
        this.handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        this.handlerThread.start();
        this.handler = new PollHandler(this, this.handlerThread.getLooper());
    }

    /**
     * Removing first keeps at most one message of this kind queued, so a burst of enqueue calls
     * leads to one pending flush.
     */
    void sendMessage(int what) {
        this.handler.removeMessages(what);
        this.handler.sendEmptyMessage(what);
    }

    void enqueue(String name, JsonSerializable data) {
        synchronized (this.pendingEvents) {
            this.pendingEvents.add(new EventItem(name, data));
        }
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        sendMessage(1);
    }
}
