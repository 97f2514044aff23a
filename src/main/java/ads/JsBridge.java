/*
 * Exposes static entry points that the game's script layer calls to reach native ads, analytics,
 * billing-like Tracker features and device queries. Each method does one of four things: returns a
 * value directly, hands a result back through ExportJavaFunction.CallBackToJS using the caller's
 * callback object, forwards straight to a singleton such as Tracker, AdManager, Analytics or
 * MediationInit, or wraps its arguments in a task posted to the handler from AppContextHolder.
 * Posted work runs later on that handler's thread, so those methods return before anything happens
 * and cannot report the task's outcome to the caller. The only state the class writes outside its
 * own TAG field is the AdsSession singleton, whose session tag and gameReady flag are set by
 * initWithConfig and init.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import app.ads.AdManager;
import app.analytics.Analytics;
import app.analytics.UserInfo;
import app.ads.AppUtils;
import app.helper.DeviceHelper;
import app.analytics.DeviceInfo;
import app.MediationInit;
import analytics.AdjustTracker;

import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.UnitySdkCore;
import com.unity3d.sdk.core.netopt.netopt.NetOptCtrl;

import codec.StringDecoder;

import dialogs.Tracker;

import backend.AnalyticsBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so callers use the class name directly.
 */
public class JsBridge {
    /**
     * Log tag for every Log call in this class; it is a non-final static, so a reassignment
     * changes the tag of all later messages.
     */
    static String TAG = StringDecoder.decode( new byte[]{}, "" );

    /**
     * Only writes the flag to the verbose log; nothing else is affected.
     */
    public static void logFlag( boolean flag ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + flag );
    }

    /**
     * Uses the one-argument refreshExchanges overload; forwardQh calls the no-argument one.
     */
    public static void forwardMb( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        Tracker.getInstance().refreshExchanges( string );
    }

    /**
     * The handler post returns at once; DismissTask runs later on the handler's thread, and its
     * failures never reach this caller.
     */
    public static void postJEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new DismissTask( string ) );
    }

    public static void forwardNb( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        Tracker.getInstance().trackScreen( string );
    }

    public static void postVEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new ClearPlacementTask2( string ) );
    }

    /**
     * ClearPlacementTask and ClearPlacementTask2 (used by postVEvent) are separate task types
     * taking the same single string.
     */
    public static void postEEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new ClearPlacementTask( string ) );
    }

    public static void postPEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new HasRewardedVideoTask( string ) );
    }

    public static void logString( String string ) {
        Log.v( TAG, string );
    }

    public static void postGEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new RequestTask( string ) );
    }

    /**
     * Reads the country from the JVM default locale through getCountryCode, not from the resources
     * configuration that callbackRegion uses, so the two answers can differ.
     */
    public static void callbackCountry( Object object ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        String string = getCountryCode();
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), string );
    }

    /**
     * Synchronous twin of callbackIa: same AdManager check, returned instead of sent back through
     * a callback.
     */
    public static boolean isReady( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return AdManager.getInstance().isInterstitialReady( string );
    }

    public static void postNEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new ShowRewardedVideoTask( string ) );
    }

    /**
     * Sends the server time as a long; getNgFloat returns the same value narrowed to float.
     */
    public static void callbackLong( Object object ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        long l = Tracker.getInstance().getServerTime();
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), l );
    }

    public static void postYEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new TrackEventTask( string ) );
    }

    /**
     * Hands back the trimmed locale built by getLocaleString.
     */
    public static void callbackRegion( Object object ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        String string = getLocaleString();
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), string );
    }

    /**
     * Same source as getAgValue, delivered through the callback instead of a return value.
     */
    public static void callbackAgLocale( Object object ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        String string = Tracker.getInstance().getLocalString();
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), string );
    }

    /**
     * Reports DeviceInfo.isNetworkConnected for the app context; hasPermissionCheck returns the
     * same value synchronously.
     */
    public static void callbackPermission( Object object ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        boolean bl = DeviceInfo.isNetworkConnected( AppContextHolder.getContext() );
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), bl );
    }

    /**
     * Callback form of checkGg; both read Tracker.isBillingReady at the moment of the call.
     */
    public static void callbackGg( Object object ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        boolean bl = Tracker.getInstance().isBillingReady();
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), bl );
    }

    /**
     * One-argument requestPurchase; forwardY passes a second string to the two-argument overload.
     */
    public static void forwardOa( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        Tracker.getInstance().requestPurchase( string );
    }

    /**
     * Reads UserInfo.getUidLong twice, once for the log and once for the result, so a change
     * between the reads makes them differ; concatenation renders it in decimal, e.g. 42 becomes
     * "42".
     */
    public static String getSiValue() {
        Log.d( TAG, StringDecoder.decode( new byte[]{}, "" ) + UserInfo.getUidLong() );
        return "" + UserInfo.getUidLong();
    }

    /**
     * Unlike most post methods, this one writes no log before posting.
     */
    public static void postKEvent() {
        AppContextHolder.getHandler().post( new ShutdownTask() );
    }

    public static String getAgValue() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        String string = Tracker.getInstance().getLocalString();
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        return string;
    }

    public static String getCountryCode() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        String string = Locale.getDefault().getCountry();
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        return string;
    }

    /**
     * Takes the locale from the app's resource configuration, normalises it with one
     * StringDecoder-produced substring replacement, then trims it to at most two parts.
     */
    public static String getLocaleString() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        String string =
                AppContextHolder.getContext().getResources().getConfiguration().locale.toString();
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        // TextUtils.isEmpty is true for null or zero-length input; such a value skips the
        // reshaping and is returned as read.
        if( !TextUtils.isEmpty( string ) ) {
            string = string.replace( StringDecoder.decode( new byte[]{}, "" ),
                                     StringDecoder.decode( new byte[]{}, "" ) );
            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces, so the part count depends on both.
            String[] stringArray = string.split( StringDecoder.decode( new byte[]{}, "" ) );
            // Keep only the first two parts of the locale
            if( stringArray.length > 2 ) {
                // Worked case: pieces [a, b, c] become a + joiner + b; with one or two pieces the
                // replaced string is returned whole.
                string = stringArray[0] + StringDecoder.decode( new byte[]{}, "" ) + stringArray[1];
            }
        }
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        return string;
    }

    /**
     * Returns the token with no logging.
     */
    public static String getWgValue() {
        return UserInfo.getUidToken();
    }

    /**
     * Reports whether Tracker holds a local entry under the given key.
     */
    public static boolean forwardXa( String string ) {
        return Tracker.getInstance().hasLocalKey( string );
    }

    public static void forwardQh() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        Tracker.getInstance().refreshExchanges();
    }

    public static String getDeviceV() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return DeviceHelper.getDeviceValue();
    }

    public static void postGTwo( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new TrackTask( string ) );
    }

    /**
     * Returns the server time unchanged; getNgFloat is the narrowed variant.
     */
    public static long getNgLong() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return Tracker.getInstance().getServerTime();
    }

    public static void postSEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new SetUserIdTask( string ) );
    }

    public static boolean hasPermissionCheck() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return DeviceInfo.isNetworkConnected( AppContextHolder.getContext() );
    }

    /**
     * Passes straight to Analytics with no logging or input checks.
     */
    public static void sendJsonEvent( String string, JSONObject jSONObject, boolean bl ) {
        Analytics.recordJsonObject( string, jSONObject, bl );
    }

    /**
     * Logs the event name and flag, not the map; sendMap calls this with the flag false.
     */
    public static void sendMapEvent( String string, Map<String, Object> map, boolean bl ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string + StringDecoder.decode( new byte[]{}, "" ) + bl );
        Analytics.recordProperties( string, map, bl );
    }

    /**
     * Delegates the three values to MediationInit.logEvent unchanged.
     */
    public static void sendSdkObject( String string, String string2, Object object ) {
        MediationInit.logEvent( string, string2, object );
    }

    /**
     * Rejects a null or zero-length second argument with an error log before touching Analytics;
     * any exception from recordJson is printed, not thrown, so the caller never sees a failure.
     * setPair calls this with the flag false.
     */
    public static void storeValue( String string, String string2, boolean bl ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string + StringDecoder.decode( new byte[]{}, "" ) + bl );
        if( TextUtils.isEmpty( string2 ) ) {
            Log.e( TAG, StringDecoder.decode( new byte[]{}, "" ) );
            return;
        }
        try {
            Analytics.recordJson( string, string2, bl );
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    public static String getGvString() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return DeviceHelper.getGeneralValue();
    }

    /**
     * Only the fourth argument is used; it is stored as the session tag before init runs, so the
     * tag is already set when RefreshTask starts. The first three arguments are ignored.
     */
    public static void initWithConfig( String string, String string2, String string3, String string4 ) {
        AdsSession.getInstance().setSessionTag( string4 );
        init();
    }

    /**
     * Stays false unless UnitySdkCore.isOreoAndOff is true; only then is NetOptCtrl asked.
     */
    public static boolean isSuccessUsed2() {
        boolean bl = false;
        if( UnitySdkCore.isOreoAndOff() ) {
            bl = NetOptCtrl.getInstance().isSuccessUsed();
        }
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + bl );
        return bl;
    }

    /**
     * Logs the name only; the four int arguments are ignored.
     */
    public static void logRect( String string, int n, int n2, int n3, int n4 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
    }

    /**
     * float keeps 24 significant bits, so large times lose precision: a value of 1,700,000,000,000
     * comes back rounded to a multiple of 131,072.
     */
    public static float getNgFloat() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return Tracker.getInstance().getServerTime();
    }

    public static void sendMap( String string, Map<String, Object> map ) {
        JsBridge.sendMapEvent( string, map, false );
    }

    public static void postTEvent() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new PrepareTask() );
    }

    /**
     * A null map drops the event silently; nothing is posted and nothing is logged as an error.
     */
    public static void postXEvent( String string, Map<String, String> map ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        if( map != null ) {
            AppContextHolder.getHandler().post( new ReportMapTask( string, map ) );
        }
    }

    /**
     * Posts with no logging.
     */
    public static void postBEvent( String string, int n ) {
        AppContextHolder.getHandler().post( new ProviderTask( string, n ) );
    }

    public static String getAttribution() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return AdjustTracker.getAttribution();
    }

    public static boolean checkGg() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        boolean bl = Tracker.getInstance().isBillingReady();
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + bl );
        return bl;
    }

    /**
     * Returns without recording when the name equals a StringDecoder-produced value;
     * String.equals(null) is false, so a null name still reaches recordCount. Each accepted call
     * counts 1; logEvent uses this with the flag false.
     */
    public static void reportEvent( String string, boolean bl ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) +
                    string + StringDecoder.decode( new byte[]{}, "" ) + bl );
        if( StringDecoder.decode( new byte[]{}, "" ).equals(
                string ) ) {
            return;
        }
        Analytics.recordCount( string, 1, bl );
    }

    public static void postREvent( int n ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + n );
        AppContextHolder.getHandler().post( new NetOptTask( n ) );
    }

    /**
     * The show request is logged before the availability check, so it is recorded even when
     * nothing is shown. True means ShowAdTask was posted, not that the ad has been displayed.
     */
    public static boolean showRewardedIfReady( String string ) {
        boolean bl;
        AdManager.getInstance().logShowRequest( string );
        if( AdManager.getInstance().hasRewardedVideo( string ) ) {
            AppContextHolder.getHandler().post( new ShowAdTask( string ) );
            bl = true;
        } else {
            bl = false;
        }
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + bl );
        return bl;
    }

    /**
     * Parses the JSON text into a string map; a null or empty result logs the raw input as an
     * error and sends nothing, while a non-empty map goes to Tracker with the index. Parse or send
     * exceptions are printed and swallowed.
     */
    public static void setMapByIndex( int n, String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + n );
        try {
            Map<String, String> map = AppUtils.parseJsonToMap( string );
            if( map != null && !map.isEmpty() ) {
                Tracker.getInstance().sendExchangeParams( n, map );
            } else {
                Log.e( TAG, new StringBuilder().append( StringDecoder.decode(
                        new byte[]{},
                        "" ) ).append( string ).toString() );
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    public static void postEIndex( int n ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new SetLevelTask( n ) );
    }

    public static void postZEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new TrackInstallEventTask( string ) );
    }

    /**
     * Sets gameReady before scheduling RefreshTask, so the task sees the flag true. postDelayed
     * takes milliseconds, giving a 10 ms delay. Called directly, it leaves the session tag
     * untouched.
     */
    public static void init() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AdsSession.getInstance().gameReady = true;
        AppContextHolder.getHandler().postDelayed( new RefreshTask(), 10 );
    }

    /**
     * Exceptions from requestExchangeCode are printed and not passed to the script caller.
     */
    public static void forwardK( int n, String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + n );
        try {
            Tracker.getInstance().requestExchangeCode( n, string );
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    public static void postDEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new OpenUrlTask( string ) );
    }

    /**
     * Logs the argument and reports false for every input; logWbFalse behaves the same way.
     */
    public static boolean isNotSupported( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        return false;
    }

    public static void postK2Event( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new ShowWebTask( string ) );
    }

    public static void logEvent( String string ) {
        JsBridge.reportEvent( string, false );
    }

    public static float getFloatValue( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        // -1 when the required permission is missing
        if( !JsBridge.checkPermission( StringDecoder.decode( new byte[]{}, "" ) ) ) {
            return -1.0f;
        }
        // Reached only after the check passes, so -1 never comes from this branch unless
        // getForegroundTime returns it.
        float f = AppUtils.getForegroundTime( string );
        Log.d( TAG, StringDecoder.decode( new byte[]{}, "" ) + f );
        return f;
    }

    public static void logNb( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
    }

    public static void postCEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new LoadPlacementTask( string ) );
    }

    /**
     * Callback form of isReady for the given placement string.
     */
    public static void callbackIa( Object object, String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        boolean bl = AdManager.getInstance().isInterstitialReady( string );
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), bl );
    }

    public static void forwardEi( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AdManager.getInstance().logEvent( string );
    }

    /**
     * Channel comes from AdjustTracker.resolveChannel and is logged before being returned.
     */
    public static String getPfString() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        String string = AdjustTracker.resolveChannel();
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        return string;
    }

    /**
     * Checks availability only; unlike callbackRewarded it neither logs a show request nor posts a
     * task.
     */
    public static void callbackHasRewardedVideo( Object object, String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        boolean bl = AdManager.getInstance().hasRewardedVideo( string );
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), bl );
    }

    /**
     * Returns Tracker's stored string for the first key, or the second argument as the default.
     */
    public static String queryJ( String string, String string2 ) {
        return Tracker.getInstance().getLocalStringOr( string, string2 );
    }

    /**
     * Collects integers from a JSON array read under a key produced by StringDecoder, then hands
     * the list to Tracker.queryExchanges.
     */
    public static void parseIntArray( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        try {
            JSONObject jSONObject = new JSONObject( string );
            JSONArray jSONArray =
                    jSONObject.getJSONArray( StringDecoder.decode( new byte[]{ 83, 14, 92, 82, 62, 89, 84, 18 }, "" ) );
            for( int i = 0; i < jSONArray.length(); ++i ) {
                // Each element is cast to Integer, so a string, a fraction or a number outside int
                // range throws; elements added before that stay. E.g. an array [3, 7, "a"] leaves
                // [3, 7].
                arrayList.add( (Integer)jSONArray.get( i ) );
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
        // Runs after the try block even when parsing failed, so Tracker may receive an empty or
        // partial list.
        Tracker.getInstance().queryExchanges( arrayList );
    }

    /**
     * Logs the show request and answers the script with availability before posting HandleTask, so
     * the callback arrives before the task runs; no task is posted when nothing is available.
     */
    public static void callbackRewarded( Object object, String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AdManager.getInstance().logShowRequest( string );
        boolean bl = AdManager.getInstance().hasRewardedVideo( string );
        ExportJavaFunction.CallBackToJS( object, StringDecoder.decode( new byte[]{}, "" ), bl );
        if( bl ) {
            AppContextHolder.getHandler().post( new HandleTask( string ) );
        }
    }

    public static void logRb( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
    }

    /**
     * Logs, then hands the text to AnalyticsBackend unchanged.
     */
    public static void reportError( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AnalyticsBackend.reportError( string );
    }

    /**
     * Shorthand for sendEvent with the flag false.
     */
    public static void setStrings( String string, String string2 ) {
        JsBridge.sendEvent( string, string2, false );
    }

    /**
     * Passes the string with the app context to AppUtils.isAppInstalled and returns that result.
     */
    public static boolean hasPermissionBool( String string ) {
        return AppUtils.isAppInstalled( AppContextHolder.getContext(), string );
    }

    public static void showInterstitialAd( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new ShowInterstitialAdTask( string ) );
    }

    /**
     * Uses the activity held by AdsSession; any exception from showDebugger is printed, not
     * rethrown.
     */
    public static void showMediationDebugger() {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        try {
            MediationInit.showDebugger( AdsSession.getInstance().getActivity() );
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Only a null parse result drops the event; an empty map is still posted, unlike
     * setMapByIndex, which rejects empty maps.
     */
    public static void postFEvent( String string, String string2 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        Map<String, String> map = AppUtils.parseJsonToMap( string2 );
        if( map != null ) {
            AppContextHolder.getHandler().post( new ReportMapTask( string, map ) );
        }
    }

    /**
     * A case-insensitive match against a StringDecoder-produced name switches to the usage-access
     * check; any other name goes to AppUtils.hasPermission with the app context.
     */
    public static boolean checkPermission( String string ) {
        boolean bl;
        if( StringDecoder.decode( new byte[]{}, "" ).equalsIgnoreCase( string ) ) {
            bl = AppUtils.isUsageAccessGranted();
        } else {
            bl = AppUtils.hasPermission( AppContextHolder.getContext(), string );
        }
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + bl );
        return bl;
    }

    public static void postJTwo( String string, String string2 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new ServiceTask( string, string2 ) );
    }

    /**
     * Synchronous form of callbackHasRewardedVideo.
     */
    public static boolean hasRewardedVideoCheck( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        return AdManager.getInstance().hasRewardedVideo( string );
    }

    public static void logVb( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
    }

    public static boolean logWbFalse( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        return false;
    }

    /**
     * Shorthand for storeValue with the flag false, so the same empty-value rejection applies.
     */
    public static void setPair( String string, String string2 ) {
        JsBridge.storeValue( string, string2, false );
    }

    public static void logXb( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
    }

    /**
     * Logs both arguments, then uses the two-argument requestPurchase overload.
     */
    public static void forwardY( String string, String string2 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string + StringDecoder.decode( new byte[]{}, "" ) + string2 );
        Tracker.getInstance().requestPurchase( string, string2 );
    }

    public static void forwardYb( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        // Passes the string to Tracker.consumePurchase directly, not through the handler.
        Tracker.getInstance().consumePurchase( string );
    }

    public static void postAEvent( String string ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new CacheTask( string ) );
    }

    /**
     * A null map drops the event; the int is passed into ReportTask unchanged.
     */
    public static void postHEvent( String string, Map<String, String> map, int n ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        if( map != null ) {
            AppContextHolder.getHandler().post( new ReportTask( string, map, n ) );
        }
    }

    /**
     * A null parse result is replaced by a new empty HashMap, so postHEvent's null check always
     * passes and a ReportTask is posted for every call.
     */
    public static void parseMapAndPost( String string, String string2, int n ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        Map<String, String> map = AppUtils.parseJsonToMap( string2 );
        Map<String, String> map2 = map == null ? new HashMap<String, String>() : map;
        JsBridge.postHEvent( string, map2, n );
    }

    public static void postAFlag( String string, boolean bl ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new PlacementFlagTask( string, bl ) );
    }

    public static void postIEvent( String string, int n ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new ProcessRequestTask( string, n ) );
    }

    /**
     * Posts with no logging; both ints go to DelayedTask as given.
     */
    public static void postT2Event( int n, int n2 ) {
        AppContextHolder.getHandler().post( new DelayedTask( n, n2 ) );
    }

    /**
     * Returns Tracker's stored boolean for the key, or the second argument as the default.
     */
    public static boolean forwardF( String string, boolean bl ) {
        return Tracker.getInstance().getLocalBoolean( string, bl );
    }

    public static void postHTwo( String string, int n, int n2, int n3, int n4 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new ShowPositionTask( string, n, n2, n3, n4 ) );
    }

    /**
     * Exceptions from sendExchangeParam are printed and not passed to the caller.
     */
    public static void forwardB( int n, String string, String string2 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + n );
        try {
            Tracker.getInstance().sendExchangeParam( n, string, string2 );
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Tracker's stored float for the key, or the given default.
     */
    public static float forwardC( String string, float f ) {
        return Tracker.getInstance().getLocalFloat( string, f );
    }

    public static void postBTwo( String string, String string2, int n ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string + StringDecoder.decode( new byte[]{}, "" ) + string2 );
        AppContextHolder.getHandler().post( new SendPlacementTask( string, string2, n ) );
    }

    public static void postPTwo( String string, int n, int n2, int n3, int n4 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post( new ShowBannerAtTask( string, n, n2, n3, n4 ) );
    }

    /**
     * Applies the same sentinel-name check as reportEvent before recording; setStrings calls this
     * with the flag false.
     */
    public static void sendEvent( String string, String string2, boolean bl ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{},
                         "" ) + string + StringDecoder.decode( new byte[]{},
                                              "" ) + string2 +
                    StringDecoder.decode( new byte[]{}, "" ) + bl );
        if( StringDecoder.decode( new byte[]{}, "" ).equals( string ) ) {
            return;
        }
        Analytics.recordTextEvent( string, string2, bl );
    }

    /**
     * Carries a flag in addition to the four ints, unlike postHTwo, postPTwo and postGEventRaw,
     * which post different task types for the same shape of arguments.
     */
    public static void postUEvent( String string, int n, int n2, int n3, int n4, boolean bl ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) + string );
        AppContextHolder.getHandler().post(
                new DisplayBannerTask( string, n, n2, n3, n4, bl ) );
    }

    public static void postGEventRaw( String string, int n, int n2, int n3, int n4 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        AppContextHolder.getHandler().post( new ShowAtTask( string, n, n2, n3, n4 ) );
    }

    /**
     * Runs Analytics.postIdentity on the calling thread, not through the handler.
     */
    public static void postIdentity( String string, String string2 ) {
        Log.v( TAG, StringDecoder.decode( new byte[]{}, "" ) );
        Analytics.postIdentity( string, string2 );
    }
}
