/*
 * Models an SDK authorisation response: a token and user id, user signing info, a coupon code, the
 * SDK ad configuration, a page configuration and free-form extras. SdkUserInfo can also fill
 * itself directly from a JSONObject.
 */
package app.ad.model;

import java.util.Map;

import org.json.JSONObject;

import adconfig.AdConfig2;
import app.helper.JsonUtils;
import app.session.model.ApiResponse;
import json.FieldAlias;
import codec.StringDecoder;

public class SdkAuthResult extends ApiResponse<SdkAuthResult.SdkAuthData> {

    public static class SdkAuthData {
        @FieldAlias("")
        public String token;
        @FieldAlias("")
        public long uid;
        @FieldAlias("")
        public SdkUserInfo info;
        @FieldAlias("")
        public SdkCodeInfo coupon;
        @FieldAlias("")
        public AdConfig2.AdConfigResponse sdkInfo = null;
        @FieldAlias("")
        public SdkPageConfig pageConfig;
        @FieldAlias("")
        public Map<String, Object> extras;
    }

    public class SdkPageConfig {
        @FieldAlias("")
        public String url;
        @FieldAlias("")
        public String label;
        /**
         * The field initialisers give mode 1 and fallbackMode 2 when an instance is created.
         */
        @FieldAlias("")
        public int mode = 1;
        @FieldAlias("")
        public int fallbackMode = 2;
    }

    public class SdkUserInfo {
        @FieldAlias("")
        public boolean enabled = false;
        @FieldAlias("")
        public String signKey;
        @FieldAlias("")
        public String signSecret;

        // Fills this instance from the JSON; the passed instance is not used.
        public void fillFromJson(SdkUserInfo info, JSONObject object) {
            // A null object leaves every field unchanged.
            if (object != null) {
                try {
                    // Each lookup passes the field's current value as the default, so earlier
                    // values act as fallbacks.
                    enabled = JsonUtils.getBoolean(object, StringDecoder.decode(new byte[]{}, ""), enabled);
                    signKey = JsonUtils.getString(object, StringDecoder.decode(new byte[]{}, ""), signKey);
                    signSecret = JsonUtils.getString(object, StringDecoder.decode(new byte[]{}, ""), signSecret);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public class SdkCodeInfo {
        @FieldAlias("")
        public String code;
    }
}
