/*
 * Singleton that opens offer links and requests exchange goods lists for an offer wall.
 * openExchange looks up the offer's link and click URL in OfferCatalog, reports the click
 * asynchronously through OkHttp, then starts an intent on the attached activity. requestExchange
 * sends a network request whose reply comes back through ExchangeCallback into
 * handleExchangeResponse, which builds JSON through OfferCatalog for the listener. attach must
 * come before openExchange for the link to open, and setListener must come before a reply arrives
 * for the reply to be delivered.
 */
package app.exchange;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.model.NetworkInfo2;
import network.RequestClient;
import offerwall.OfferCatalog;
import offerwall.OfferRewardListener;
import app.ad.model.GoodsListResult;
import codec.StringDecoder;

public class ExchangeManager {


    private static String TAG = "";

    private Activity activity;

    /**
     * Created on the first getInstance call; the null check is not synchronized.
     */
    private static ExchangeManager INSTANCE;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public static ExchangeManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExchangeManager();
        }
        return INSTANCE;
    }


    public void openExchange(String offerId) {

        // Each early return below only logs, so no click is reported and no activity is started.
        if (TextUtils.isEmpty(offerId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        OfferCatalog catalog = OfferCatalog.getInstance();

        final String link = catalog.getOfferLink(offerId);

        if (TextUtils.isEmpty(link)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + offerId);

        String url = catalog.buildClickUrl(offerId);
        if (TextUtils.isEmpty(url)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // report the click, then open the offer link
        Request request = new Request.Builder()
                .url(url).build();
        // A new OkHttpClient is built for each click, and HttpLogCallback only logs the outcome;
        // the link opens without waiting for the report.
        Call call = new OkHttpClient.Builder().build().newCall(request);

        call.enqueue(new HttpLogCallback(this));

        // Without an attached activity the click is still reported, but no page opens.
        if (activity != null) {
            Intent browserIntent = new Intent(StringDecoder.decode(new byte[]{}, ""));
            browserIntent.setData(Uri.parse(link));
            activity.startActivity(browserIntent);
        }
    }


    private OfferRewardListener listener;

    public void setListener(OfferRewardListener listener) {
        this.listener = listener;
    }


    public void requestExchange(String type, String network, int page) {

        // Only the network field goes into the request body; type and page stay on the device
        // inside the callback.
        NetworkInfo2 config = new NetworkInfo2();
        config.network = network;


        String url = StringDecoder.decode(new byte[]{}, "");
        RequestClient.getInstance().send(url, config, new ExchangeCallback(this, type, page));

    }


    public void attach(Activity activity, ViewGroup floatLayer) {

        this.activity = activity;

    }

    /**
     * Every outcome reaches the listener as one JSON string: the server's error code, -1 when data
     * is missing, or the goods list for this type and page. Nothing is delivered if no listener is
     * set.
     */
    final void handleExchangeResponse(String type, int page, String jsonPayload) {
        GoodsListResult response = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(jsonPayload, GoodsListResult.class);
        if (response.code != 0) {
            if (listener != null) {
                OfferCatalog catalog = OfferCatalog.getInstance();
                String errorJson = catalog.buildResultJson(type, (int) response.code, response.message);
                listener.onReward(errorJson);
            }
            return;
        }

        if (response.data == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            if (listener != null) {
                OfferCatalog catalog = OfferCatalog.getInstance();
                String errorJson = catalog.buildResultJson(type, -1, StringDecoder.decode(new byte[]{}, ""));
                listener.onReward(errorJson);
            }
            return;
        }

        List<GoodsListResult.GoodsItem> list = response.data;

        OfferCatalog catalog = OfferCatalog.getInstance();

        String jsonList = catalog.buildOfferListJson(type, page, list);
        if (listener != null) {
            listener.onReward(jsonList);
        }

    }
}
