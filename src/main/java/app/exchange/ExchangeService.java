/*
 * Singleton that keeps the client's view of exchanges and orders in step with the server and
 * reports it to AdsDispatcher as JSON. queryExchange fetches the exchange list, which
 * handleExchangeList stores by id and turns into RuleSet entries. refreshExchanges fetches orders
 * for handleOrderList. sendExchangeParams and requestExchangeCode post an exchange id, and their
 * replies end in reportExchangeResult. The result callbacks read exchangeMap to name a type, so a
 * list must already be loaded for those names to be specific.
 */
package app.exchange;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import adconfig.AdRules.RuleSet;
import adconfig.ExchangeStatus;
import adconfig.Order;
import ads.AdsDispatcher;
import messaging.MessageHandler;
import app.model.PurchaseRequest;
import app.model.Response;
import network.RequestClient;
import app.ad.model.ConfigResult;
import app.ad.model.ExchangeResult;
import app.ad.model.ExchangeResult.ExchangeData;
import app.ad.model.ExchangeResult.ExchangeItem;
import app.ad.model.OrderListResult;
import app.ad.model.OrderListResult.OrderEntry;
import codec.StringDecoder;

public class ExchangeService implements MessageHandler {
    private static ExchangeService INSTANCE;

    public final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Filled only by handleExchangeList, where its contents are replaced; read by the result and
     * status callbacks through typeName.
     */
    Map<Integer, ExchangeItem> exchangeMap = new HashMap<>();

    private ExchangeService() {

    }

    public static ExchangeService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExchangeService();
        }
        return INSTANCE;
    }

    public void init() {

    }

    @Override
    public void onMessage(int msgType, Object payload) {
    }


    public void queryExchange(List<Integer> list) {
        PurchaseRequest request = new PurchaseRequest();

        List<String> nameArray = new LinkedList<>();
        nameArray.add(StringDecoder.decode(new byte[]{}, ""));

        request.productIds = nameArray;
        RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), request,
                new ExchangeListCallback(this));
    }


    public void onEvent(String status) {

    }


    public void onRefresh(String param) {
        refreshExchanges();
    }

    /**
     * The exchange id travels in the count field and the params as data.
     */
    public void sendExchangeParams(int exchangeId, Map<String, String> params) {
        Response response = new Response();
        response.count = exchangeId;
        response.data = params;
        response.message = StringDecoder.decode(new byte[]{}, "");

        RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), response,
                new ExchangeResultCallback(this, exchangeId));
    }

    /**
     * Builds the same request shape as sendExchangeParams but with a single-entry map whose value
     * falls back to a fixed string when result is null or empty. The reply goes through
     * ExchangeStatusCallback.
     */
    public void requestExchangeCode(int exchangeId, String result) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(result)) {
            result = StringDecoder.decode(new byte[]{}, "");
        }
        params.put(StringDecoder.decode(new byte[]{}, ""), result);
        Response response = new Response();
        response.count = exchangeId;
        response.data = params;
        response.message = StringDecoder.decode(new byte[]{}, "");

        RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), response,
                new ExchangeStatusCallback(this, exchangeId));
    }


    public void refreshExchanges() {
        PurchaseRequest request = new PurchaseRequest();
        RequestClient.getInstance().send(StringDecoder.decode(new byte[]{}, ""), request,
                new OrderListCallback(this));
    }

    /**
     * A non-zero code is only logged. A null or empty exchange list returns before exchangeMap is
     * cleared, so the previous entries stay in effect.
     */
    final void handleExchangeList(String jsonPayload) {
        ExchangeResult response = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(jsonPayload, ExchangeResult.class);
        if (response.code != 0) {
            Log.e(TAG, response.message);
            return;
        }
        if (response.data == null) return;

        ExchangeData data = response.data;
        List<ExchangeItem> exchangeList = data.exchange;
        if (exchangeList == null || exchangeList.size() <= 0) return;
        List<RuleSet> ruleSetList = new ArrayList<>();
        exchangeMap.clear();
        // Each item becomes a RuleSet with its rewards as rules and its goods as condition. For
        // items with ids 5 and 7, two RuleSets are sent and exchangeMap holds keys 5 and 7. A
        // duplicate id adds both RuleSets but keeps only the later item in the map.
        for (int i = 0; i < exchangeList.size(); i++) {
            RuleSet ruleSet = new RuleSet();
            ruleSet.id = exchangeList.get(i).id;
            ruleSet.rules = exchangeList.get(i).rewards;
            ruleSet.condition = exchangeList.get(i).goods;
            ruleSetList.add(ruleSet);
            exchangeMap.put(exchangeList.get(i).id, exchangeList.get(i));
        }
        AdsDispatcher.getInstance().canShow(com.unity3d.sdk.core.SdkInitializer.getGson().toJson(ruleSetList));

    }

    /**
     * A non-zero code is only logged, and null data returns silently. An empty list still calls
     * isLocked, but with a fixed string instead of a JSON array.
     */
    final void handleOrderList(String jsonPayload) {
        OrderListResult response = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(jsonPayload, OrderListResult.class);
        if (response.code != 0) {
            Log.e(TAG, response.message);
            return;
        }
        if (response.data == null) return;

        List<OrderEntry> orderItemList = response.data;
        // Orders keep the server's sequence; each is converted by convertOrder, then the whole
        // list is serialized once.
        if (orderItemList.size() > 0) {
            List<Order.OrderItem> orderList = new LinkedList<>();
            for (int i = 0; i < orderItemList.size(); i++) {
                OrderEntry cur = orderItemList.get(i);
                Order.OrderItem order = new Order.OrderItem();
                convertOrder(cur, order);
                orderList.add(order);
            }
            AdsDispatcher.getInstance().isLocked(com.unity3d.sdk.core.SdkInitializer.getGson().toJson(orderList));
        } else {
            AdsDispatcher.getInstance().isLocked(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * The reply is forwarded whatever its code. status holds the code cast to int, and err is set
     * only when status is non-zero.
     */
    final void reportExchangeResult(int exchangeId, String jsonPayload, final String name) {

        ConfigResult response = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(jsonPayload, ConfigResult.class);
        ExchangeStatus.ErrorInfo errorInfo = new ExchangeStatus.ErrorInfo();
        errorInfo.status = (int) response.code;
        errorInfo.type = name;
        errorInfo.count = exchangeId;
        if (errorInfo.status != 0) {
            errorInfo.err = response.message;
        }
        AdsDispatcher.getInstance().isPending(com.unity3d.sdk.core.SdkInitializer.getGson().toJson(errorInfo));
    }


    /**
     * Called by MessageRouter for a pushed single-order update; a parse or conversion failure is
     * caught and printed, so that payload never reaches AdsDispatcher.
     */
    public void handleOrderUpdate(String jsonPayload) {
        // 订单更新
        try {
            OrderEntry orderItem = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(jsonPayload, OrderEntry.class);
            Order.OrderItem order = new Order.OrderItem();
            convertOrder(orderItem, order);
            AdsDispatcher.getInstance().hasFailed(com.unity3d.sdk.core.SdkInitializer.getGson().toJson(order));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills destItem in place. count and type are set only when the order carries a reward item,
     * and code only when that code is non-empty.
     */
    private void convertOrder(OrderEntry srcItem, Order.OrderItem destItem) {
        destItem.id = srcItem.id;
        ExchangeItem reward = srcItem.reward;
        if (reward != null) {
            destItem.count = reward.id;
            destItem.type = typeName(reward);
        }
        destItem.amount = srcItem.amount;
        destItem.externalId = srcItem.title;

        // Status 3 and status 4 each get their own state string; every other status gets a third
        // default.
        if (srcItem.status == 3) {
            destItem.state = StringDecoder.decode(new byte[]{}, "");
        } else if (srcItem.status == 4) {
            destItem.state = StringDecoder.decode(new byte[]{}, "");
        } else {
            destItem.state = StringDecoder.decode(new byte[]{}, "");
        }
        if (srcItem.code != null) {
            if (!TextUtils.isEmpty(srcItem.code.code)) {
                destItem.code = srcItem.code.code;
            }
        }
    }


    /**
     * Reward types 1, 2 and 4 have their own names; any other type, or a null item as for an id
     * missing from exchangeMap, yields the fallback name.
     */
    final String typeName(ExchangeItem reward) {
        if (reward != null) {
            if (reward.type == 1) {
                return StringDecoder.decode(new byte[]{}, "");
            } else if (reward.type == 2) {
                return StringDecoder.decode(new byte[]{}, "");
            } else if (reward.type == 4) {
                return StringDecoder.decode(new byte[]{}, "");
            }

        }
        return StringDecoder.decode(new byte[]{}, "");
    }
}
