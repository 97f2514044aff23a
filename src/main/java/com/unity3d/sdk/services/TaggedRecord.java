/*
 * Holds a data string, a type string and an integer tag with plain getters and setters, and
 * exposes them either through Java Serializable or as a three-key JSONObject built by toJson.
 */
package com.unity3d.sdk.services;

import java.io.Serializable;

import org.json.JSONObject;

import codec.StringDecoder;

public class TaggedRecord implements Serializable {
    private String data;
    private String type;
    private int tag;

    public String getData() {
        return data;
    }

    public TaggedRecord(String data, String type, int tag) {
        this.data = data;
        this.type = type;
        this.tag = tag;
    }

    public JSONObject toJson() {
        JSONObject config = new JSONObject();
        // A failing put is caught and printed, so toJson still returns an object, possibly with
        // fewer keys. A null data or type leaves its key out.
        try {
            config.put(StringDecoder.decode(new byte[]{}, ""), data);
            config.put(StringDecoder.decode(new byte[]{}, ""), type);
            config.put(StringDecoder.decode(new byte[]{}, ""), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public TaggedRecord() {
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
