/*
 * Holds one ad event (sdk, type, id, name, event, revenue, plus optional mediation, network,
 * placement and format details) and serializes it into a flat JSONObject. Three constructors fill
 * progressively more fields. Fields left unset stay null, and JSONObject.put with a null value
 * stores no entry, so those keys are absent from the output. limitAdTracking is filled from
 * DeviceUtils.hasVirtualInterface only while AppFlags.active is true, and it is written out only
 * while that flag is true at serialization.
 */
package json;

import codec.StringDecoder;

import app.analytics.AppFlags;
import app.analytics.DeviceUtils;

import org.json.JSONObject;

public class AdEventData extends JsonSerializable{
    String sdk;
    String type;
    String id;
    String name;
    String event;
    double revenue;
    String mediation;
    String mediationUnitId;
    String network;
    String networkUnitId;
    String placement;
    String adFormat;
    boolean limitAdTracking;

    /**
     * Short form. Mediation, network, placement and format stay null, and limitAdTracking stays
     * false.
     */
    public AdEventData(String sdk, String type, String id, String name, String event,double revenue) {
        this.sdk = sdk;
        this.type = type;
        this.id = id;
        this.name = name;
        this.event = event;
        this.revenue = revenue;
    }
    @Override
    public JSONObject toJson() {
        JSONObject json=new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},""),sdk);
            json.put(StringDecoder.decode(new byte[]{},""),type);
            json.put(StringDecoder.decode(new byte[]{},""),id);
            json.put(StringDecoder.decode(new byte[]{},""),name);
            json.put(StringDecoder.decode(new byte[]{},""),event);
            // org.json rejects a NaN or infinite double with a JSONException. The catch below then
            // swallows it and the method returns only the entries written before this one.
            json.put(StringDecoder.decode(new byte[]{},""),revenue);
            json.put(StringDecoder.decode(new byte[]{},""),mediation);
            json.put(StringDecoder.decode(new byte[]{},""),mediationUnitId);
            json.put(StringDecoder.decode(new byte[]{},""),network);
            json.put(StringDecoder.decode(new byte[]{},""),networkUnitId);
            json.put(StringDecoder.decode(new byte[]{},""),placement);
            json.put(StringDecoder.decode(new byte[]{},""),adFormat);
            // When AppFlags.active is false, the key is left out entirely rather than written as
            // false.
            if(AppFlags.active){json.put(StringDecoder.decode(new byte[]{},""),limitAdTracking);
            }
        }catch (Exception ex){ex.printStackTrace();}
        return json;
    }

    public AdEventData(String sdk, String type, String id, String name, String event,double revenue, String mediation,String mediationUnitId, String network, String networkUnitId) {
        this.sdk = sdk;
        this.type = type;
        this.id = id;
        this.name = name;
        this.event = event;
        this.revenue = revenue;
        this.mediation = mediation;
        this.mediationUnitId = mediationUnitId;
        this.network = network;
        this.networkUnitId = networkUnitId;
        // The value is computed once, here. If the flag is off at construction but on at
        // serialization, false is written.
        if(AppFlags.active) {
            this.limitAdTracking = DeviceUtils.hasVirtualInterface();
        }
    }

    /**
     * Same as the ten-argument constructor, but it also sets placement and adFormat.
     */
    public AdEventData(String sdk, String type, String id, String name, String event,double revenue, String mediation,String mediationUnitId, String network, String networkUnitId,String placement,String adFormat) {
        this.sdk = sdk;
        this.type = type;
        this.id = id;
        this.name = name;
        this.event = event;
        this.revenue = revenue;
        this.mediation = mediation;
        this.mediationUnitId = mediationUnitId;
        this.network = network;
        this.networkUnitId = networkUnitId;
        this.placement=placement;
        this.adFormat=adFormat;
        if(AppFlags.active) {
            this.limitAdTracking = DeviceUtils.hasVirtualInterface();
        }
    }
}
