/*
 * Loads and shows one Bigo splash ad for a single app id and slot id. The constructor runs init,
 * which stores the ids and either marks the SDK ready at once or registers with SdkManager and
 * waits for onSuccess to set initialized and trigger the first loadAd. loadAd is gated by
 * initialization, a usable slot id, the loading and adShowing flags, and network availability, and
 * it hands results to a SplashLoadListener. The loading, adShowing and slotId fields are
 * package-visible, and SplashInteractionForwarder writes the flags directly.
 */
package ads6;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.analytics.Analytics;
import com.unity3d.sdk.core.AppContextHolder;
import codec.StringDecoder;
import sdkinit.SdkInitCallback;
import sdkinit.SdkManager;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

public class BigoSplashAd implements SdkInitCallback {

    /**
     * Set once the Bigo SDK is ready, either in init or later in onSuccess, and loadAd does
     * nothing while it is false.
     */
    private boolean initialized = false;
    /**
     * Taken from the app's debuggable flag during init and read only by logDebug.
     */
    private boolean debugEnabled = false;

    /**
     * Guards against overlapping requests: it is raised when a request is sent, and
     * SplashInteractionForwarder clears it on close.
     */
    boolean loading = false;
    boolean adShowing = false;
    private String mAppId = null;
    String slotId = null;
    static String TAG = StringDecoder.decode(new byte[]{}, "");


    /**
     * isAdReady and showInContainer both test this for null to decide whether an ad is available.
     */
    SplashAd splashAd;
    /**
     * SplashInteractionForwarder forwards each interaction here when this is non-null.
     */
    SplashAdInteractionListener interactionListener;
    AdLoadListener<SplashAd> mAdLoadListener;

    public BigoSplashAd(String appId, String slotId){

        init(appId,slotId);
    }

    /**
     * FLAG_DEBUGGABLE is a single bit in ApplicationInfo.flags, so the mask is non-zero only for
     * debuggable builds.
     */
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Returns true only when a ConnectivityManager exists, the active network info is present and
     * available, and some network is connected. On Lollipop and later that network must be non-VPN
     * and in CONNECTED state; on older releases any isConnected entry counts. Any exception yields
     * false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                if (activeNetwork == null) {
                    return false;
                } else if (!activeNetwork.isAvailable()) {
                    return false;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Network[] allNetworks = connectivity.getAllNetworks();
                        Network[] networks = allNetworks;
                        int networkCount = allNetworks.length;

                        for(int i = 0; i < networkCount; ++i) {
                            Network network = networks[i];
                            NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                            // VPN networks are skipped, so a device whose only connected network
                            // is a VPN counts as offline on this path.
                            if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                                return true;
                            }
                        }
                    } else {
                        NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
                        if (allNetworkInfo == null) {
                            return false;
                        }

                        NetworkInfo[] infos = allNetworkInfo;
                        int infoCount = allNetworkInfo.length;

                        for(int i = 0; i < infoCount; ++i) {
                            NetworkInfo info = infos[i];
                            if (info.isConnected()) {
                                return true;
                            }
                        }
                    }

                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    private void logDebug(String tag, String msg) {
        if (this.debugEnabled) {
            Log.v(tag, msg);
        }
    }

    private void setAppId(String appId) {
        this.mAppId = appId;
    }

    /**
     * Returns true only when a splash ad is held. Otherwise it starts loadAd and returns false, so
     * a caller polling it also drives loading: the first call returns false and sends a request,
     * and a later call after the ad arrives returns true.
     */
    public boolean isAdReady() {
        if(splashAd!=null){
            return true;
        }
        loadAd();
        return false;
    }


    public void loadAd() {
        // While not initialized, the method returns silently and onSuccess retries it. The slot id
        // must also be non-empty and differ from a decoded string.
        if (!this.initialized) {
            // SDK not initialized yet
        } else if (!TextUtils.isEmpty(this.slotId) && !TextUtils.equals(this.slotId, StringDecoder.decode(new byte[]{}, ""))) {

            // The checks run in order (loading, then network, then adShowing), and any failing one
            // returns with no request and no retry scheduled.
            if(loading){
                return;
            }
            if (!isNetworkAvailable(AppContextHolder.getContext())) {
                // no network connectivity
                return;
            }

            if(adShowing){
                return;
            }

            // The flag is raised before the request is built, so a second call while this request
            // is pending returns early.
            loading = true;
            SplashAdRequest splashAdRequest = new SplashAdRequest.Builder()
                    .withSlotId(slotId)
                    .build();
            // Each call builds a fresh loader and a SplashLoadListener bound to this instance, and
            // results arrive through that listener.
            new SplashAdLoader.Builder()
                    .withAdLoadListener(new SplashLoadListener(this))
                    .build().loadAd(splashAdRequest);

        }
    }



    /**
     * Unregistering first stops SdkManager from holding this callback. The instance is then marked
     * initialized and the first load starts.
     */
    @Override
    public void onSuccess() {
        SdkManager.getInstance().unregister(this.mAppId, this);

        this.initialized = true;
        loadAd();
    }

    /**
     * initialized stays false on failure, so loadAd keeps doing nothing unless init is called
     * again and succeeds.
     */
    @Override
    public void onError(int code, String message) {
        // SDK initialization failed
        SdkManager.getInstance().unregister(this.mAppId, this);
    }

    /**
     * An appId that is empty or equal to a decoded string is only logged and leaves every field
     * untouched. Otherwise debug mode and both ids are stored. If the Bigo SDK is already
     * initialized, the instance is marked ready without starting a load, so loading waits for the
     * first isAdReady or loadAd call.
     */
    public void init(String appId, String slotId) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            this.debugEnabled = this.isDebuggable(AppContextHolder.getContext());
            this.setAppId(appId);
            this.setSlotId(slotId);

            if (!BigoAdSdk.isInitialized()) {
                SdkManager.getInstance().register(appId, this);
            } else {
                this.initialized = true;
            }

        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }


    /**
     * Does nothing when no ad is held, and unlike isAdReady it does not start a load.
     */
    public void showInContainer(ViewGroup adContainer) {
        if (splashAd != null) {
            // attach splash ad to a container.
            splashAd.showInAdContainer(adContainer);
        }
    }

    public void setAdLoadListener(AdLoadListener<SplashAd> adLoadListener) {
        this.mAdLoadListener = adLoadListener;
    }

    public void setInteractionListener(SplashAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Passes its ten arguments, in the same order, to Analytics.recordDetailedPurchase.
     */
    final void reportEvent(String eventName, String source, String mediationSource,
                           String placementId, String adFormat, double value, String currency,
                           String customLabel, String transactionId, String network) {
        Analytics.recordDetailedPurchase(eventName, source,mediationSource,placementId,adFormat,value,currency,customLabel,transactionId,network);
    }
}
