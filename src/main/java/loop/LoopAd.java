package loop;

import android.app.Activity;
import android.content.Context;

import ads.core.InterstitialAd2;
import ads6.InterstitialAdManager;

/**
 * The Bigo interstitial as an entry of the interstitial loop (ads3.LoopAdManager). The ad itself is the one
 * ads6.InterstitialAdManager preloads; its callbacks reach this entry's listener while it shows.
 */
public class LoopAd extends InterstitialAd2 {

    public LoopAd(Context context, String sdk) {
        super(context, sdk);
    }

    @Override
    public boolean isReady() {
        // Ready only when the shared manager holds a preloaded interstitial. Nothing is loaded
        // here.
        return InterstitialAdManager.getInstance().isInterstitialReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        // Set before showing, so the manager's callbacks for this show reach this entry rather
        // than an earlier listener.
        InterstitialAdManager.getInstance().setListener(new LoopAdListener(this));
        InterstitialAdManager.getInstance().showInterstitialAd();
    }
}
