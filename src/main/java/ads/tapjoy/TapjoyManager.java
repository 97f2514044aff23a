/*
 * Singleton that wires the Tapjoy SDK into the offer wall base class. Callers configure it through
 * chained setters for SDK key, application, placement and loading flag, set a callback, then call
 * startLoad to connect; refreshLoading later requests and shows placement content. Listener
 * classes in this package call its package-private members to fetch the balance, register the
 * earned-currency listener, build the JSON passed to the callback and report analytics events.
 * Delayed work runs on one shared main-looper handler.
 */
package ads.tapjoy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;
import app.analytics.UserInfo;

import com.tapjoy.Tapjoy;

import codec.StringDecoder;

import java.util.Hashtable;

import offerwall.OfferWallBase;
import offerwall.OfferWallListener;

import org.json.JSONObject;

public class TapjoyManager extends OfferWallBase {
    /**
     * Shared by the retry and balance-refresh tasks so their work runs on the UI thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    @SuppressLint({"StaticFieldLeak"})
    private static final TapjoyManager instance = new TapjoyManager();
    /**
     * The same Runnable instance is posted each time, so every retry reuses one task object.
     */
    final Runnable connectRetryTask = new ConnectRetryTask(this);
    /**
     * Counts retry runs for the whole process; it is static and only ever incremented.
     */
    static int retryCount = 0;
    private final Hashtable<String, String> connectParams = new Hashtable();
    String placementName;
    private Application application;
    private String sdkKey;
    OfferWallListener callback;
    /**
     * Defaults to true, so the loading indicator is shown unless setLoading(false) is called.
     */
    private boolean loading = true;
    Runnable balanceRefreshTask = new BalanceRefreshTask(this);

    private TapjoyManager() {
    }

    /**
     * Builds a four-key JSON string from a fixed value, the placement name, the currency name and
     * the count; on any error it returns a fixed fallback string instead of throwing.
     */
    final String buildCurrencyJson(String currencyName, int count) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), this.placementName);
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), currencyName);
            json.putOpt(StringDecoder.decode(new byte[]{}, ""), count);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    final void registerCurrencyListener() {
        Tapjoy.setEarnedCurrencyListener(new EarnedCurrencyListener(this));
    }

    public static TapjoyManager getInstance() {
        return instance;
    }

    /**
     * Empty: the activity is not stored.
     */
    public void setActivity(Activity activity) {
    }

    @Override
    public void startLoad() {
        try {
            // Requires a non-empty key that also differs from a fixed decoded value.
            if (!TextUtils.isEmpty(this.sdkKey) && !TextUtils.equals(this.sdkKey, StringDecoder.decode(new byte[]{}, ""))) {
                // Connecting needs the Application; without it the call logs and returns before
                // any parameter is stored.
                if (this.application == null) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    return;
                }
                this.connectParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                String userId = UserInfo.getUid();
                // With a user id the id goes into the connect parameters; otherwise connect
                // proceeds without it and the retry task sets it later through setUserID.
                if (!TextUtils.isEmpty(userId)) {
                    this.connectParams.put(StringDecoder.decode(new byte[]{}, ""), userId);
                } else {
                    // No user id yet: retry setting it later.
                    handler.postDelayed(this.connectRetryTask, 2000L);
                }
                // The result arrives in ConnectListener.
                Tapjoy.connect(this.application, this.sdkKey, this.connectParams, new ConnectListener(this));
            } else {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    @Override
    public void refreshLoading() {
        // The placement must be set and differ from a fixed decoded value.
        if (!TextUtils.isEmpty(this.placementName) && !TextUtils.equals(this.placementName, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());
            // Before the connection succeeds this only logs; no retry is scheduled.
            if (Tapjoy.isConnected()) {
                if (this.loading) {
                    showLoading();
                }
                // A new PlacementListener is made per request, and it hides the loading indicator
                // when the request ends.
                Tapjoy.getPlacement(this.placementName, new PlacementListener(this)).requestContent();
            }
        } else {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * The result arrives asynchronously in CurrencyBalanceListener.
     */
    public void fetchCurrencyBalance() {
        Tapjoy.getCurrencyBalance(new CurrencyBalanceListener(this));
    }

    /**
     * Setters return this so configuration chains, e.g.
     * getInstance().setSdkKey(key).setApplication(app).setPlacementName(name).
     */
    public TapjoyManager setPlacementName(String placementName) {
        this.placementName = placementName;
        return this;
    }

    public TapjoyManager setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
        return this;
    }

    public TapjoyManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public TapjoyManager setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it must end a chain.
     */
    public void setCallback(OfferWallListener callback) {
        this.callback = callback;
    }

    /**
     * Passes all ten values unchanged and in the same order to Analytics.recordDetailedPurchase.
     */
    final void reportEvent(String eventName, String itemId, String itemCategory, String itemName, String itemType, double price, String currencyType, String currencyOfRealPayment, String method, String additionalReportingString) {
        Analytics.recordDetailedPurchase(eventName, itemId, itemCategory, itemName, itemType, price, currencyType, currencyOfRealPayment, method, additionalReportingString);
    }
}
