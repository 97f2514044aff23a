/*
 * Base for ads whose show() takes no arguments and whose events go to an AdEventListener2 set
 * through setListener. canShow needs the subclass to report the ad available and the inherited
 * limits to be unreached.
 */
package ads.core;

import android.content.Context;

import codec.StringDecoder;

public abstract class CallbackAd extends AdSdkBase {
    private static String prefix =  StringDecoder.decode(new byte[] {},"");



    public CallbackAd(Context context, String sdk) {
        super(context, sdk);
        setAdType(StringDecoder.decode(new byte[] {},""));
    }


    public boolean canShow() {
        return isAvailable() && !isLimited();
    }


    public abstract boolean isAvailable();


    public AdEventListener2 getListener() {
        return listener;
    }

    private AdEventListener2 listener;

    public void setListener(AdEventListener2 listener) {
        this.listener = listener;
    }

    public abstract void show();

    @Override
    String getCountKey() {
        // Show counts are stored per sdk, under this class's prefix joined to the sdk name.
        return prefix + sdk;
    }
}
