/*
 * Holds one queued analytics event: a name, a JSON-serializable payload, an upload sequence number
 * and the time it was created.
 */
package app.analytics;

import json.JsonSerializable;

class EventItem {

    private String name;

    /**
     * Zero means no number yet; EventUploader.buildPayload gives such items the next value from
     * its counter.
     */
    private long sequence = 0;

    private JsonSerializable data;

    private int status = 0;

    /**
     * Taken once, when the item is built.
     */
    private int createTime = DeviceUtils.getCurrentTime();

    EventItem(String name, JsonSerializable data) {
        this.name = name;
        this.data = data;
    }

    int getCreateTime() {
        return createTime;
    }

    long getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    String getName() {
        return name;
    }

    JsonSerializable getData() {
        return data;
    }

    void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
