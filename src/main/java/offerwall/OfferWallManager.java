/*
 * Eager singleton front end for the offer wall. Showing, exchange requests and attaching to a view
 * go to ExchangeManager. Balance and loading calls reach TapjoyManager only when the given ad name
 * matches adType, ignoring case. initialize starts the Tapjoy load from two map values and
 * registers an OfferListenerForwarder, so load results reach whichever listener setListener last
 * stored.
 */
package offerwall;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.ViewGroup;

import codec.StringDecoder;

import app.exchange.ExchangeManager;
import ads.tapjoy.TapjoyManager;

import java.util.Map;

public class OfferWallManager {
  private static final OfferWallManager INSTANCE = new OfferWallManager();
  /**
   * Read by OfferListenerForwarder on each callback; when it is null, callbacks are dropped.
   */
  OfferWallListener listener;
  private static String adType = "";

  static {
    // Assigned once at class load; refreshBalance and setLoadingState compare against it.
    adType = StringDecoder.decode(new byte[]{}, "");
  }

  public static OfferWallManager getInstance() {
    return INSTANCE;
  }


  private OfferWallManager() {
  }

  public void showOfferWall(String offerTitle){
    ExchangeManager.getInstance().openExchange(offerTitle);
  }

  public void refreshBalance(String adName) {
    // Other ad names are ignored without any callback.
    if(adType.equalsIgnoreCase(adName)){
      TapjoyManager.getInstance().fetchCurrencyBalance();
    }
  }


  public void requestExchange(String channelId, String taskId, int rewardValue) {
    ExchangeManager.getInstance().requestExchange(channelId, taskId, rewardValue);
  }

  public void setLoadingState(String adName, boolean state) {
    if(adType.equalsIgnoreCase(adName)){
      // refreshLoading is called on whatever setLoading returns.
      TapjoyManager.getInstance().setLoading(state).refreshLoading();
    }
  }


  /**
   * Does nothing when the map is null, or when either value is empty or equals its StringDecoder
   * comparison string. The forwarder is registered after startLoad is called.
   */
  public void initialize(Application app, Map<String,String> map){
    if (map != null) {
      String sdkKey = map.get(StringDecoder.decode(new byte[]{}, ""));
      String placementName = map.get(StringDecoder.decode(new byte[]{}, ""));

      if (!TextUtils.isEmpty(sdkKey) && !TextUtils.equals(sdkKey, StringDecoder.decode(new byte[]{}, ""))
          && !TextUtils.isEmpty(placementName) && !TextUtils.equals(placementName, StringDecoder.decode(new byte[]{}, ""))) {
        TapjoyManager.getInstance().setSdkKey(sdkKey).setPlacementName(placementName).setApplication(app).startLoad();
        TapjoyManager.getInstance().setCallback(new OfferListenerForwarder(this));
      }
    }
  }

  public void showInView(Activity activity, ViewGroup container){
    ExchangeManager.getInstance().attach(activity, container);
  }

  public void setListener(OfferWallListener listener){
    this.listener = listener;
  }
}
