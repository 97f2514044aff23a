/*
 * Process-wide singleton that loads and shows one AppLovin MAX app-open ad. Callers supply the
 * Application and a unit id, and forward activity lifecycle callbacks so a current activity is
 * tracked. They then call onStart to preload or showAdIfReady to show. fetchAd creates the
 * MaxAppOpenAd on demand and starts a load, but only after the AppLovin SDK reports it is
 * initialized. The static isShowingAd flag blocks both preloading and showing while it is true.
 */
package ads2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class AppOpenAdManager2 {
    private Application application;
    private MaxAppOpenAd appOpenAd;
    private String adUnitId = "";
    /**
     * Static and package-visible, so any code in the package can set it. While it is true,
     * preloadIfReady does nothing and showAdIfReady fetches instead of showing.
     */
    static boolean isShowingAd;
    private static AppOpenAdManager2 INSTANCE;
    private static String TAG = "";
    /**
     * Last activity that was started or resumed. It is cleared only when that same activity is
     * destroyed, and isAdReady requires it.
     */
    private Activity activity = null;
    AdEventListener adListener = null;

    private AppOpenAdManager2() {
    }

    /**
     * Loads only when the application is set, the SDK is initialized, no ad is showing and no
     * ready ad already exists.
     */
    private void preloadIfReady() {
        if (this.application != null && AppLovinSdk.getInstance(this.application).isInitialized() && !isShowingAd) {
            if (this.appOpenAd == null || !this.appOpenAd.isReady()) {
                this.fetchAd();
            }
        }
    }

    public static AppOpenAdManager2 getInstance() {
        return INSTANCE;
    }

    public boolean isAdReady() {
        // A loaded ad counts as not ready once the tracked activity is gone, so showing waits for
        // a live activity.
        return this.appOpenAd != null && this.appOpenAd.isReady() && this.activity != null;
    }

    public void showAdIfReady() {
        if (this.application != null && AppLovinSdk.getInstance(this.application).isInitialized()) {
            if (!isShowingAd && this.isAdReady()) {
                this.appOpenAd.showAd();
            } else {
                // When an ad is already showing or none is ready, this falls back to fetchAd.
                // fetchAd returns at once if isAdReady already holds.
                this.fetchAd();
            }
        }
    }

    /**
     * Ignores an empty id and an id equal to the current one. A new id drops the existing ad
     * object, so the next fetchAd builds one for that id.
     */
    public AppOpenAdManager2 configure(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            return this;
        } else if (TextUtils.equals(unitId, this.adUnitId)) {
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            return this;
        } else {
            this.adUnitId = unitId;
            Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
            this.appOpenAd = null;
            return this;
        }
    }

    public AppOpenAdManager2 setApplication(Application application) {
        this.application = application;
        return this;
    }

    public void fetchAd() {
        if (this.application != null) {
            // Skips loading for an empty unit id or for one equal to the decoded string compared
            // here.
            if (!TextUtils.isEmpty(this.adUnitId) && !TextUtils.equals(this.adUnitId, codec.StringDecoder.decode(new byte[]{}, ""))) {
                if (this.isAdReady()) {
                    return;
                }

                if (!AppLovinSdk.getInstance(this.application).isInitialized()) {
                    return;
                }

                // A ready ad can reach this point when no activity is tracked. In that case the
                // existing object is kept and loadAd is called on it again; otherwise a new ad
                // gets a new listener bound to this manager.
                if (this.appOpenAd == null || !this.appOpenAd.isReady()) {
                    this.appOpenAd = new MaxAppOpenAd(this.adUnitId, this.application);
                    this.appOpenAd.setListener(new InterstitialAdListener(this));
                }

                this.appOpenAd.loadAd();
            }

        }
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        // Compares by identity, so destroying an older activity does not clear a newer tracked
        // one.
        if (activity == this.activity) this.activity = null;
    }

    public void onActivityResumed(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void onActivityStarted(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike showAdIfReady, this only preloads and never shows.
     */
    public void onStart() {
        Log.v(TAG, codec.StringDecoder.decode(new byte[]{}, ""));
        this.preloadIfReady();
    }

    static {
        TAG = codec.StringDecoder.decode(new byte[]{}, "");
        isShowingAd = false;
        INSTANCE = new AppOpenAdManager2();
    }

    /**
     * Sets the id without the checks in configure and keeps any existing ad object, so a ready ad
     * built for the previous id stays in use.
     */
    public AppOpenAdManager2 setUnitId(String unitId) {
        this.adUnitId = unitId;
        return this;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }
}
