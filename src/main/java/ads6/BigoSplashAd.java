package ads6;

import android.annotation.TargetApi;
import android.content.Context;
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

    private boolean initialized = false;
    private boolean debugEnabled = false;

    boolean loading = false;
    boolean adShowing = false;
    private String mAppId = null;
    String slotId = null;
    static String TAG = StringDecoder.decode(new byte[]{}, "");


    SplashAd splashAd;
    SplashAdInteractionListener interactionListener;
    AdLoadListener<SplashAd> mAdLoadListener;

    public BigoSplashAd(String appId, String slotId){

        init(appId,slotId);
    }

    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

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
                    if (Build.VERSION.SDK_INT >= 21) {
                        Network[] allNetworks = connectivity.getAllNetworks();
                        Network[] networks = allNetworks;
                        int networkCount = allNetworks.length;

                        for(int i = 0; i < networkCount; ++i) {
                            Network network = networks[i];
                            NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                            if (networkInfo != null && networkInfo.getType() != 17 && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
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

    public boolean isAdReady() {
        if(splashAd!=null){
            return true;
        }
        loadAd2();
        return false;
    }


    public void loadAd2() {
        if (!this.initialized) {
            // SDK not initialized yet
        } else if (!TextUtils.isEmpty(this.slotId) && !TextUtils.equals(this.slotId, StringDecoder.decode(new byte[]{}, ""))) {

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

            loading = true;
            SplashAdRequest splashAdRequest = new SplashAdRequest.Builder()
                    .withSlotId(slotId)
                    .build();
            new SplashAdLoader.Builder()
                    .withAdLoadListener(new SplashLoadListener(this))
                    .build().loadAd(splashAdRequest);

        }
    }



    @Override
    public void onSuccess() {
        final SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.unregister(this.mAppId, this);

        this.initialized = true;
        loadAd2();
    }

    @Override
    public void onError(int i, String s) {
        // SDK initialization failed
        final SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.unregister(this.mAppId, this);
    }

    public void init(String appId, String slotId) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            this.debugEnabled = this.isDebuggable(AppContextHolder.getContext());
            this.setAppId(appId);
            this.setSlotId(slotId);

            if (!BigoAdSdk.isInitialized()) {
                final SdkManager sdkManager = SdkManager.getInstance();
                sdkManager.register(appId, this);
            } else {
                this.initialized = true;
            }

        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }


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

    final void reportEvent(String eventName, String value1, String value2,
                           String value3, String value4, double value8, String value5,
                           String value6, String value7, String addId) {
        Analytics.recordDetailedPurchase(eventName, value1,value2,value3,value4,value8,value5,value6,value7,addId);
    }
}
