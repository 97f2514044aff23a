/*
 * Receives load results for mediated ads on behalf of an AdManager. A successful load is logged
 * and recorded in the manager's map and list; an error is only logged.
 */
package ads3;

import ads.mediation.AdRequestListener;
import ads.mediation.LoadableAd;
import android.util.Log;

import codec.StringDecoder;

class NetworkCallbacks implements AdRequestListener {
    final AdManager manager;

    NetworkCallbacks(AdManager p) {
        manager = p;
    }

    @Override
    public void onLoaded(LoadableAd ad) {
        Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.getNetwork() + StringDecoder.decode(new byte[] {}, "") + ad.getPrice());
        // The map is keyed by placement, so a later load for the same placement replaces the
        // earlier one. Once the map holds two or more ads the manager re-sorts, while the first ad
        // is simply appended to sortedAdapters.
        manager.adapterMap.put(ad.getPlacement(), ad);
        if (manager.adapterMap.size() > 1) {
            manager.sortByPrice();
        } else {
            manager.sortedAdapters.add(ad);
        }
    }

    @Override
    public void onError(LoadableAd ad, int errorCode, String errorMsg) {
        Log.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.getNetwork() + StringDecoder.decode(new byte[] {}, "") + errorCode + StringDecoder.decode(new byte[] {}, "") + errorMsg);
    }
}
