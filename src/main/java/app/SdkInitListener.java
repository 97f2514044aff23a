/*
 * Callback passed to AppLovin SDK initialization; when the SDK reports it is ready it only writes
 * a verbose log line and ignores the configuration.
 */
package app;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import codec.StringDecoder;

class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Log.v(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""));
    }

}
