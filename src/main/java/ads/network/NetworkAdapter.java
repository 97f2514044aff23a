package ads.network;

import android.app.Activity;
import android.content.Context;

import ads.core.PricedAd;
import ads6.InterstitialAdManager;

/**
 * The Bigo rewarded video as an entry of the rewarded waterfall (ads3.WaterfallManager). The ad itself is the one
 * ads6.InterstitialAdManager preloads; its callbacks reach this entry's listener while it shows.
 */
public class NetworkAdapter extends PricedAd {

    public NetworkAdapter(Context context, String sdk) {
        super(context, sdk);
    }

    @Override
    public boolean isReady() {
        return InterstitialAdManager.getInstance().isRewardReady();
    }

    /**
     * The shared manager's listener is replaced on every show, so its callbacks reach the entry
     * shown last.
     */
    @Override
    public void show(Activity activity, String placement) {
        InterstitialAdManager.getInstance().setListener(new NetworkAdListener(this));
        InterstitialAdManager.getInstance().showRewardAd();
    }
}
