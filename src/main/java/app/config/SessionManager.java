/*
 * Holds the auth data of the current session in one shared instance. setSession stores it, posts
 * uid and token to analytics, passes the extras JSON to RevenueTracker and saves the sign key in
 * encrypted form on first receipt. Before a session exists, the getters return defaults: an empty
 * token, uid 0 and no page config.
 */
package app.config;

import app.ad.model.SdkAuthResult;
import app.ads.AppUtils;
import codec.StringDecoder;

import android.text.TextUtils;

import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.SdkInitializer;

public class SessionManager {

    private static SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private SdkAuthResult.SdkAuthData sessionInfo;

    /**
     * The in-memory sign key wins; without a session, the encrypted stored key is read, with empty
     * as its default.
     */
    public String getStoredToken() {

        String token;

        if ( sessionInfo != null ) {
            token = sessionInfo.info.signKey;
        } else {
            token = AppUtils.getDecryptedString(AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), "");
        }

        return token;
    }

    /**
     * A null data still clears the held session, and the exception that follows from data.uid is
     * caught and printed.
     */
    public void setSession(SdkAuthResult.SdkAuthData data) {

        try {

            this.sessionInfo = data;
            app.analytics.Analytics.postSession(data.uid, data.token, codec.JsonCodec.getServerUrl());
            revenue.RevenueTracker.getInstance().setConfig(getConfigJson());

            String token = AppUtils.getDecryptedString(AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), "");

            // Only the first received key is persisted
            if ( TextUtils.isEmpty(token) ) {
                AppUtils.setEncryptedString(AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), data.info.signKey);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SdkAuthResult.SdkAuthData getSession() {
        return sessionInfo;
    }

    public String getToken() {

        String token = "";
        if ( sessionInfo != null ) token = getSession().token;

        return token;

    }

    public long getUid() {

        long uid = 0;

        if ( sessionInfo != null ) {
            uid = getSession().uid;
        }

        return uid;

    }

    /**
     * Without a session or extras, a fixed fallback string is returned instead of serialized JSON.
     */
    public String getConfigJson() {

        if ( sessionInfo == null || sessionInfo.extras == null ) {
            return StringDecoder.c(new byte[]{}, "" );
        }

        return SdkInitializer.getGson().toJson(sessionInfo.extras);

    }

    public SdkAuthResult.SdkPageConfig getAdConfig() {

        SdkAuthResult.SdkPageConfig config = null;

        if ( sessionInfo != null && sessionInfo.pageConfig != null ) {
            config = sessionInfo.pageConfig;
        }

        return config;

    }

}
