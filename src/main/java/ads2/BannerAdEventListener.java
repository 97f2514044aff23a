/*
 * Relays AppLovin MAX banner callbacks to the owning BannerAdManager2's adListener, passing an
 * empty string in place of a placement, and ignores display-failure, expand and collapse events.
 */
package ads2;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

class BannerAdEventListener implements MaxAdViewAdListener{
    /**
     * Callbacks read manager.adListener when they fire, so a listener set after construction still
     * receives events.
     */
    final BannerAdManager2 manager;
    BannerAdEventListener(BannerAdManager2 manager) {
        this.manager = manager;
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        if(null != manager.adListener){
            manager.adListener.onAdLoaded("");
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if(null != manager.adListener){
            manager.adListener.onAdDisplayed("");
        }
    }

    /**
     * The SDK's hidden event is reported to the listener as a close.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        if(null != manager.adListener){
            manager.adListener.onAdClosed("");
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if(null != manager.adListener){
            manager.adListener.onAdClicked("");
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The flag is set before the listener check, so the failure is marked on the manager even
        // when no listener is registered.
        manager.reloadPending = true;
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
        if(null != manager.adListener){
            manager.adListener.onAdLoadFailed("");
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
