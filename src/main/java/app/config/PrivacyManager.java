/*
 * Keeps the app's consent state in one shared instance and pushes each change out to ad caching,
 * analytics, the optional module, network optimisation and a stored preference. updateInfo takes
 * user info from the server, merges it into the held info and compares its enabled flag with
 * lastConsent; most side effects run only when the flag changes. resolveConsent answers what
 * consent is now: from server info if present, otherwise from a stored preference that defaults to
 * whether a device token exists. refreshConsent applies that answer to ad auto-caching before
 * server info arrives, once the ad session reports the game ready.
 */
package app.config;

import ads.AdsDispatcher;
import ads.AdsSession;
import analytics.AdjustTracker;
import app.ad.model.SdkAuthResult;
import app.analytics.Analytics;
import app.ads.AppUtils;
import app.helper.EventLogger;
import app.switches.FuncSwitch;
import codec.StringDecoder;

import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.UnitySdkCore;
import com.unity3d.sdk.core.SdkInitializer;
import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;
import consent.OptionalModule;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class PrivacyManager {

    private static final PrivacyManager INSTANCE = new PrivacyManager();
    private static String TAG = StringDecoder.c(new byte[]{}, "" );

    /**
     * True when AdjustTracker reports a non-empty stored network value; resolveConsent uses it
     * only as the default for a preference that was never written.
     */
    private boolean hasDeviceToken() {
        String deviceToken = AdjustTracker.getStoredNetwork();
        Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) + deviceToken );
        return !TextUtils.isEmpty(deviceToken);
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    private boolean initialized = false;
    /**
     * Starts false, so the first updateInfo with enabled true counts as a change and runs the full
     * change branch.
     */
    public boolean lastConsent = false;
    /**
     * Set true in resolveConsent whenever the stored preference, or its token default, reads true;
     * this class never resets it to false.
     */
    private boolean storedConsent = false;
    /**
     * Once non-null, resolveConsent reads consent from here and refreshConsent does nothing.
     */
    public SdkAuthResult.SdkUserInfo info = null;
    public String configId;

    /**
     * Null or empty ids are ignored, so an earlier id stays in place; the boolean from isReady is
     * not used.
     */
    public void setConfigId(String configId) {

        if ( TextUtils.isEmpty(configId) ) return;

        this.configId = configId;

        Log.v( TAG, StringDecoder.c(new byte[]{}, "" ) + configId );

        AdsDispatcher.getInstance().isReady( configId );
    }

    public void updateInfo( SdkAuthResult.SdkUserInfo info, JSONObject tapData ) {

        // The first call adopts the passed object; later calls merge the new info and tapData into
        // the existing one. If both are null, the method returns at the next check.
        if ( this.info == null ) {
            this.info = info;
        } else {
            this.info.fillFromJson( info, tapData );
        }

        if ( this.info == null ) return;

        Analytics.recordEventTracked(StringDecoder.c(new byte[]{}, "" ), this.info.enabled ? StringDecoder.c(new byte[]{}, "" ) : StringDecoder.c(new byte[]{}, "" ), true);

        // Example: lastConsent false and server enabled true means the consent change is pushed to
        // network optimisation, analytics, auto-cache, the optional module and the preference.
        if ( this.info.enabled != lastConsent ) {

            if ( UnitySdkCore.isOreoAndOff() ) {
                // Network optimisation is touched only when isOreoAndOff holds: enabled with a map
                // sends the serialized map, otherwise an empty string. The uid is 0 when no
                // session is set.
                if ( this.info.enabled && RemoteConfigManager.getInstance().getNetOptMap() != null ) {
                    NetOptCtrl.getInstance().setNetOptConfig(SdkInitializer.getGson().toJson(RemoteConfigManager.getInstance().getNetOptMap()), "" + SessionManager.getInstance().getUid());
                } else {
                    Log.v( TAG, StringDecoder.c(new byte[]{}, "" ));
                    NetOptCtrl.getInstance().setNetOptConfig("", "" + SessionManager.getInstance().getUid());
                }
            }

            Analytics.recordEventTracked(StringDecoder.c(new byte[]{}, "" ), this.info.enabled ? StringDecoder.c(new byte[]{}, "" ) : StringDecoder.c(new byte[]{}, "" ), true);

            AdsDispatcher.getInstance().setAutoCache(this.info.enabled);

            OptionalModule.getInstance().setConsent(this.info.enabled);

            AppUtils.setBooleanPref( AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), this.info.enabled);

        } else {

            // Consent was restored from preferences but the server reports it as disabled
            if ( !this.info.enabled && !initialized && this.storedConsent ) {

                Analytics.recordEventTracked(StringDecoder.c(new byte[]{}, "" ), this.info.enabled ? StringDecoder.c(new byte[]{}, "" )

                        : StringDecoder.c(new byte[]{}, "" ), true);

                AdsDispatcher.getInstance().setAutoCache(this.info.enabled);
            }

            // While consent stays off, this empty config is sent again on every call.
            if ( !this.info.enabled && UnitySdkCore.isOreoAndOff() ) {
                Log.v( TAG, StringDecoder.c(new byte[]{}, "" ));
                NetOptCtrl.getInstance().setNetOptConfig("", "" + SessionManager.getInstance().getUid());
            }

        }

        // Updated before the check below so resolveConsent sees the new value; with info set it
        // returns info.enabled.
        lastConsent = this.info.enabled;

        // The first call writes the preference even when consent did not change, so a later start
        // can read it back.
        if ( !initialized ) {
            AppUtils.setBooleanPref( AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), this.info.enabled);
            initialized = true;
        }

        if ( resolveConsent() )
            EventLogger.logMessage( AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), StringDecoder.c(new byte[]{}, "" ) );
    }

    public float getDefaultWeight() {
        return 100.0f;
    }

    public String getConfigId() {
        return configId;
    }

    public boolean resolveConsent() {

        // Server info wins: consent holds if either the last applied value or the current flag is
        // true.
        if ( info != null ) {
            return lastConsent || info.enabled;
        }

        // As shown, isFuncEnabled always returns true, so this early return is not reached.
        if ( !FuncSwitch.getInstance().isFuncEnabled() ) return lastConsent;

        boolean hasToken = hasDeviceToken();

        // Falls back to the device token state when no preference was stored yet
        boolean bolValue = AppUtils.getBooleanPref( AppContextHolder.getContext(), StringDecoder.c(new byte[]{}, "" ), hasToken );

        if ( bolValue ) storedConsent = true;

        return bolValue;

    }

    /**
     * A no-op once server info exists or before the game is ready; updateInfo takes over after
     * that.
     */
    public void refreshConsent() {

        if ( info != null ) return;

        if ( !AdsSession.getInstance().gameReady ) return;

        boolean enabled = resolveConsent();

        Analytics.recordEventTracked(StringDecoder.c(new byte[]{}, "" ), enabled ? StringDecoder.c(new byte[]{}, "" ) : StringDecoder.c(new byte[]{}, "" ), true);

        AdsDispatcher.getInstance().setAutoCache(enabled);

    }

}
