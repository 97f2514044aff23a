/*
 * Turns a server goods list into JSON offer payloads, and later into a click link for a chosen
 * offer. buildOfferListJson caches each emitted item by id. buildClickUrl and getOfferLink only
 * find items cached by an earlier list build, so a list call must come first. The click link is
 * filled by replacing placeholders with a fresh request id, device values, country, a network id,
 * a system property and a Base64 JSON blob of app and user data. Each click also records an
 * analytics event.
 */
package offerwall;

import android.util.Base64;

import app.analytics.Analytics;
import app.analytics.UserInfo;
import app.ad.model.GoodsListResult;
import app.helper.DeviceHelper;
import app.helper.NetworkUtil;

import codec.StringDecoder;

import com.unity3d.sdk.core.AppContextHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferCatalog {
    /**
     * Created lazily on the first getInstance call.
     */
    private static OfferCatalog INSTANCE;
    /**
     * Keyed by item id and never cleared here, so items from earlier lists stay clickable; a
     * repeated id replaces the earlier item.
     */
    private final Map<String, GoodsListResult.GoodsItem> offers = new HashMap<String, GoodsListResult.GoodsItem>();

    private String getSystemProperty() {
        return System.getProperty(StringDecoder.decode(new byte[]{}, ""));
    }

    private String generateRequestId() {
        String uuid = UUID.randomUUID().toString();
        // replaceAll treats the pattern as a regular expression and strips every match from the
        // random UUID.
        return uuid.replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Empty when offline; on Wi-Fi uses NetworkUtil.getWifiId, otherwise NetworkUtil.getDefaultId.
     */
    private String getDeviceId() {
        if(NetworkUtil.isConnected(AppContextHolder.getContext())){
            return NetworkUtil.isWifi(AppContextHolder.getContext()) ? NetworkUtil.getWifiId(AppContextHolder.getContext()) : NetworkUtil.getDefaultId();
        }
        return "";
    }

    public static OfferCatalog getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OfferCatalog();
        }
        return INSTANCE;
    }

    /**
     * Emits at most count items from the front of the list. For example, count 3 with 5 items
     * emits indices 0 to 2. A count of 0 or less emits none but still takes the status-0 branch,
     * because the list is non-empty.
     */
    public String buildOfferListJson(String placement, int count, List<GoodsListResult.GoodsItem> goodsItemList) {
        JSONArray offersJson = new JSONArray();
        JSONObject json = new JSONObject();

        // A null or empty list takes the else branch, which writes status -1. Its put with a null
        // value removes that key, so the offers field is absent.
        if(goodsItemList != null && goodsItemList.size() > 0){
            for (int i = 0; i < goodsItemList.size(); i++) {
                if(i>=count){
                    break;
                }
                GoodsListResult.GoodsItem goodsItem = goodsItemList.get(i);
                // A failing item is logged and skipped, so the array can be shorter than count.
                try {
                    String id = goodsItem.id;
                    String key = goodsItem.appKey;
                    String title = goodsItem.name;
                    String desc = goodsItem.description;
                    String icon = goodsItem.icon;
                    JSONObject offers = new JSONObject();
                    offers.put(StringDecoder.decode(new byte[]{}, ""), id);
                    offers.put(StringDecoder.decode(new byte[]{}, ""), key);
                    offers.put(StringDecoder.decode(new byte[]{}, ""), title);
                    offers.put(StringDecoder.decode(new byte[]{}, ""), desc);
                    offers.put(StringDecoder.decode(new byte[]{}, ""), icon);

                    offersJson.put(offers);

                    // Cached only after the array put succeeds, so only items that reached the
                    // JSON can later be clicked.
                    this.offers.put(id, goodsItem);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                json.put(StringDecoder.decode(new byte[]{}, ""), 0);
                json.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                json.put(StringDecoder.decode(new byte[]{}, ""), placement);
                json.put(StringDecoder.decode(new byte[]{}, ""), offersJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            try {
                json.put(StringDecoder.decode(new byte[]{}, ""), -1);
                json.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                json.put(StringDecoder.decode(new byte[]{}, ""), placement);
                json.put(StringDecoder.decode(new byte[]{}, ""), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json.toString();
    }

    /**
     * Builds the same envelope as the list JSON, with a caller-chosen status and message. The
     * final null put removes that key rather than writing JSON null.
     */
    public String buildResultJson(String placement, int status, String message) {
        JSONObject json = new JSONObject();
        try {

            json.put(StringDecoder.decode(new byte[]{}, ""), status);
            json.put(StringDecoder.decode(new byte[]{}, ""), message);
            json.put(StringDecoder.decode(new byte[]{}, ""), placement);
            json.put(StringDecoder.decode(new byte[]{}, ""), null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns empty when the id was never cached or JSON building fails; otherwise returns the
     * item's deepLink with its placeholders substituted. The map lookup is case-sensitive, so the
     * case-insensitive check only repeats a match already made.
     */
    public String buildClickUrl(String offerId) {
        if (offers.size() > 0) {
            GoodsListResult.GoodsItem goodsItem = offers.get(offerId);
            if (goodsItem != null && goodsItem.id.equalsIgnoreCase(offerId)) {
                String link = goodsItem.deepLink;
                JSONObject jsonParam = new JSONObject();
                try {
                    // The user id and token travel inside the Base64 payload added to the link.
                    long userId = UserInfo.getUidLong();
                    String userToken = UserInfo.getUidToken();
                    String appKey = goodsItem.appKey;
                    String appPrice = String.valueOf(goodsItem.price);
                    String android_package_name = goodsItem.packageName;
                    String android_version_name = goodsItem.versionName;
                    String country = Locale.getDefault().getCountry();
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), appKey);
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), appPrice);
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), android_package_name);
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), android_version_name);
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), country);
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), userId);
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), userToken);
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    jsonParam.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                    //report offer event
                    sendOfferReport(goodsItem);

                    byte[] data = jsonParam.toString().getBytes();
                    // NO_WRAP keeps the Base64 text on one line, so no line breaks enter the link.
                    String jsonData = Base64.encodeToString(data, Base64.NO_WRAP);

                    // fill the link's placeholders
                    link = link.replace(StringDecoder.decode(new byte[]{}, ""), generateRequestId());
                    link = link.replace(StringDecoder.decode(new byte[]{}, ""), DeviceHelper.getDeviceValue());
                    link = link.replace(StringDecoder.decode(new byte[]{}, ""), country);
                    link = link.replace(StringDecoder.decode(new byte[]{}, ""), getDeviceId());
                    link = link.replace(StringDecoder.decode(new byte[]{}, ""), getSystemProperty());
                    link = link.replace(StringDecoder.decode(new byte[]{}, ""), jsonData);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON failure discards the link entirely rather than returning it unfilled.
                    link = "";
                }
                return link;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Uses the same lookup rules as buildClickUrl, but returns the cached item's fileSize field.
     */
    public String getOfferLink(String offerId){
        if (offers.size() > 0) {
            GoodsListResult.GoodsItem goodsItem = offers.get(offerId);
            if (goodsItem != null && goodsItem.id.equalsIgnoreCase(offerId)) {
                return goodsItem.fileSize;
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * Errors are logged and swallowed here, so a reporting failure never stops buildClickUrl from
     * building the link.
     */
    private void sendOfferReport(GoodsListResult.GoodsItem offerItem){
        try {
            JSONObject props = new JSONObject();
            JSONObject appInfo = new JSONObject();
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), offerItem.appKey);
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), offerItem.price);
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), offerItem.versionName);
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), offerItem.packageName);
            appInfo.put(StringDecoder.decode(new byte[]{}, ""), Locale.getDefault().getCountry());

            props.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            props.put(StringDecoder.decode(new byte[]{}, ""), appInfo);

            // Sends props, which nests appInfo, as one analytics object.
            Analytics.recordObject(StringDecoder.decode(new byte[]{}, ""), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
