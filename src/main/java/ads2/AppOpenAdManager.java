package ads2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import codec.StringDecoder;

public class AppOpenAdManager {

    private static String TAG = StringDecoder.c(new byte[]{}, "");

    static boolean isShowingAd = false;

    /**
     * Keep track of the application instance.
     */
    private Application application;

    /**
     * Keep track of the current activity.
     */
    private Activity currentActivity = null;

    /**
     * Keep track of the App Open Ad.
     */
    private MaxAppOpenAd appOpenAd;

    /**
     * Keep track of the Ad Unit ID.
     */
    private String adUnitId = "";

    private static AppOpenAdManager INSTANCE = new AppOpenAdManager();


    private AppOpenAdManager() {
        // Nothing here
    }

    public static AppOpenAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Attempt to fetch an ad only if the initialization has completed and there is no available ad already.
     */
    private void maybeFetchAd() {

        if (application == null || !(AppLovinSdk.getInstance(application).isInitialized() ) ) return;

        // Do not load ad if there is an already an ad being shown or an ad is already available.
        if ( isShowingAd || (appOpenAd != null && appOpenAd.isReady()) ) return;

        fetchAd();
    }

    /**
     * Attempt to load an ad.
     */
    public void fetchAd() {

        if ( application == null ) return;

        if ( TextUtils.isEmpty( adUnitId) ) return;
        if (TextUtils.equals(adUnitId, StringDecoder.c(new byte[]{}, ""))) {
            return;
        }

        // Do not load an ad if one is already available.
        if ( isAdReady() ) return;

        if ( !AppLovinSdk.getInstance( application ).isInitialized() ) return;

        if (appOpenAd == null || !appOpenAd.isReady()) {
            appOpenAd = new MaxAppOpenAd(adUnitId, application );
            appOpenAd.setListener(new AppOpenAdListener(AppOpenAdManager.this));
        }

        Log.v(TAG, StringDecoder.c(new byte[]{}, "") + this.adUnitId);

        appOpenAd.loadAd();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdReady() {
        return (appOpenAd != null
                && appOpenAd.isReady()
                && currentActivity != null);
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAd() {
        if ( application == null || !AppLovinSdk.getInstance( application ).isInitialized() ) return;

        // If the app open ad is already showing, do not show the ad again.
        if ( isShowingAd || !isAdReady() ) {
            fetchAd();
            return;
        }

        appOpenAd.showAd();
    }

    public AppOpenAdManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public AppOpenAdManager configure(String unitId) {
        if ( TextUtils.isEmpty( unitId ) ) {
            Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
            return this;
        }
        if ( TextUtils.equals(unitId, this.adUnitId) ) {
            Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = unitId;
        Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
        appOpenAd = null;
        return this;
    }

    /**
     * Called when the app moves to the foreground; fetches an ad if needed.
     */
    public void onStart() {
        Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
        maybeFetchAd();
    }

    /**
     * Track the current activity.
     */
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    public void onActivityResumed(@NonNull Activity activity)  {
        currentActivity = activity;
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity == currentActivity) currentActivity = null;
    }

    public AppOpenAdManager setUnitId(String unitId) {
        this.adUnitId = unitId;
        return this;
    }

    public void setAdListener(final AdEventListener listener) {
        this.adListener = listener;
    }

    AdEventListener adListener = null;

}
