/*
 * Describes the client behind a request: app identity and keys, SDK and OS versions, user id,
 * locale and debug flag, with nested DeviceDetails for hardware, screen and network facts and App
 * for app metadata. Every field maps through FieldAlias. Only logLevel, userAgent and deviceId
 * have initializers; the rest keep Java defaults (null, 0, false) until filled.
 */
package app.model;

import app.session.model.BaseModel;
import codec.StringDecoder;
import json.FieldAlias;
import java.util.List;
import java.util.Map;

public class Session extends BaseModel {
    @FieldAlias ("")
    public int logLevel = 0;

    /**
     * Decoded per instance, so every new Session runs the decoder for both userAgent and deviceId.
     */
    @FieldAlias ("")
    public String userAgent = StringDecoder.decode(new byte[]{}, "");

    @FieldAlias ("")
    public String deviceId = StringDecoder.decode(new byte[]{}, "");

    @FieldAlias ("")
    public String token;

    /**
     * appId and appVersion also exist in the nested App, so the two copies can differ if only one
     * is set.
     */
    @FieldAlias ("")
    public String appId;

    @FieldAlias ("")
    public String appVersion;

    @FieldAlias ("")
    public int platform;

    @FieldAlias ("")
    public String sdkVersion;

    /**
     * Plain numeric fields with no range checks here.
     */
    @FieldAlias ("")
    public long uid;

    @FieldAlias ("")
    public String osVersion;

    @FieldAlias ("")
    public String locale;

    @FieldAlias ("")
    public DeviceDetails device;

    @FieldAlias ("")
    public App app;

    @FieldAlias ("")
    public String appKey;

    @FieldAlias ("")
    public boolean debug;

    public static class DeviceDetails {
        @FieldAlias ("")
        public String os;

        @FieldAlias ("")
        public String model;

        @FieldAlias ("")
        public String brand;

        @FieldAlias ("")
        public String manufacturer;

        @FieldAlias ("")
        public String product;

        @FieldAlias ("")
        public String hardware;

        @FieldAlias ("")
        public String timezone;

        @FieldAlias ("")
        public String language;

        @FieldAlias ("")
        public String network;

        /**
         * Screen size, CPU count and RAM stay 0 until set.
         */
        @FieldAlias ("")
        public int screenWidth;

        @FieldAlias ("")
        public int screenHeight;

        @FieldAlias ("")
        public int cpuCount;

        @FieldAlias ("")
        public int ramMb;

        /**
         * supportedAbis and settings stay null unless assigned, so readers must handle null as
         * well as empty collections.
         */
        @FieldAlias ("")
        public List<String> supportedAbis;

        @FieldAlias ("")
        public Map<String, Integer> settings;
    }

    public static class App {
        @FieldAlias ("")
        public String appName;

        @FieldAlias ("")
        public String appId;

        @FieldAlias ("")
        public String appVersion;

        @FieldAlias ("")
        public String sdkKey;
    }
}
