/*
 * Keeps a singleton buffer of reward-video ads that is filled from a JSON array and preloaded in
 * windows of up to three. buildAds turns each accepted entry into a RewardVideoAdapter, sorts the
 * pending list with PriceComparator and starts the first window through loadPending. onItemDone
 * counts finished requests and opens the next window once the current window has fully reported
 * and fewer than CACHE_SIZE ads are loaded. showLoaded and getRevenue both work on the head of
 * loadedAds. applyParams has to run before buildAds, because each adapter receives appId when it
 * is constructed.
 */
package ads3;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.AppContext;
import codec.StringDecoder;
import ads.core.PricedAdListener;
import ads.mediation.TimedAd;
import ads.mediation.TimedAdListener;
import app.ads.reward.RewardVideoAdapter;

/**
 * 预加载管理类
 */

public class AdBuffer {

    private final String TAG = StringDecoder.decode(new byte[] {}, "");
    private static AdBuffer INSTANCE;
    private String cfgValue1 = null;
    private String cfgValue2 = null;
    private String cfgValue3 = null;

    private String cfgValue4 = null;
    private String cfgValue5 = null;
    private String cfgValue6 = null;
    /**
     * Set by applyParams and passed into every adapter that buildAds creates; it is null until
     * applyParams supplies it.
     */
    private String appId = null;
    private String cfgValue8 = null;

    // 外部广告回调
    PricedAdListener listener;
    /**
     * Created once in the constructor and handed to every adapter that buildAds accepts.
     */
    private PricedAdListener forwardListener = null;

    // 待预加载的广告列表
    private List<TimedAd> pendingAds = new ArrayList<TimedAd>();
    // 已经预加载好的广告列表
    List<TimedAd> loadedAds = new ArrayList<TimedAd>();
    // 当前预加载索引
    private int index = 0;
    // 预加载步长
    private final int OFFSET = 3;
    // 预加载缓存大小
    final int CACHE_SIZE = 3;
    // 预加载完成数量
    private int requestCount = 0;

    // 广告加载监听器
    private TimedAdListener itemListener;

    /**
     * 单例
     */
    private AdBuffer() {
        // 广告回调转发
        this.forwardListener = new ForwardingListener(this);
        // 广告加载监听
        itemListener = new AdLoadForwarder(this);
    }

    /**
     * Counts one finished preload request. When the count reaches index, every request of the
     * current window has reported, so a new window is opened, but only while fewer than CACHE_SIZE
     * ads are in loadedAds. With 7 pending ads, the third completion makes requestCount 3 equal to
     * index 3, which loads items 3 to 5.
     */
    final void onItemDone() {
        requestCount += 1;
        if (requestCount == index) {
            if (loadedAds.size() < CACHE_SIZE) {
                loadPending();
                return;
            }
        }
    }

    /**
     * Sorts in place; a null or empty list is left alone, so buildAds can call this even when no
     * entry was accepted.
     */
    final void sortByPrice(List<TimedAd> ads) {
        if(ads != null && ads.size() > 0) {
            Collections.sort(ads, new PriceComparator(this));
        }
    }

    /**
     * @return 返回单例实例，如果没有则先创建
     */
    public static AdBuffer getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building a buffer.
        if (INSTANCE == null) {
            synchronized (AdBuffer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdBuffer();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 重置预加载索引和完成数量
     */
    final void reset() {
        // Both counters return to zero, so the next loadPending starts at the head of pendingAds
        // and onItemDone compares against a fresh window.
        index = 0;
        requestCount = 0;
    }

    /**
     * @return 返回预加载广告列表是否有已加载的项
     */
    public boolean hasLoaded() {
        return loadedAds.size() > 0;
    }

    /**
     * 预加载需要预加载的广告
     */
    public void loadPending() {
        // Loads the next window starting at index. While more than OFFSET items remain past index,
        // exactly OFFSET are requested and index advances; otherwise the tail is requested and
        // reset() rewinds for a later pass. With 7 items the windows are 0-2 (index 3), then 3-5
        // (index 6), then item 6 alone, after which index returns to 0. Ads that are already ready
        // are skipped but still count toward the window.
        if (pendingAds != null && pendingAds.size() > 0) {
            // 如果还有未加载的广告，并且还未加载完成，则继续加载
            int total = pendingAds.size();
            if (total > index + OFFSET) {
                for (int i = index; i < index + OFFSET; i++) {
                    if (!pendingAds.get(i).isReady()) {
                        pendingAds.get(i).load();
                    }
                }
                index = index + OFFSET;
            } else {
                for (int i = index; i < total; i++) {
                    TimedAd ad = pendingAds.get(i);
                    if (!ad.isReady()) {
                        ad.load();
                    }
                }
                reset();
            }
        }
    }

    /**
     * @return 判断是否还有预加载
     */
    public boolean hasPending() {
        return pendingAds.size() > 0;
    }

    /**
     * Display loaded ads
     */
    public void showLoaded(Activity activity, String floor) {
        // Shows the head of loadedAds and then removes it, so the next call and getRevenue see the
        // following ad; an empty list does nothing.
        if (loadedAds.size() > 0) {
            TimedAd ad = loadedAds.get(0);
            ad.show(activity, floor);
            loadedAds.remove(ad);
        }
    }

    /**
     * Build loadable ads from json array
     */
    public void buildAds(JSONArray array) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        try {
            // Old pending ads and the window counters are discarded before parsing, so a rebuild
            // always restarts preloading from the first item.
            pendingAds.clear();
            reset();

            for (int i = 0, total = array.length(); i < total; i++) {
                JSONObject obj = array.optJSONObject(i);
                String id = (String) obj.opt(StringDecoder.decode(new byte[] {}, ""));
                double price = 0;
                // The price may arrive as a number or as a string; its text form is parsed, and an
                // entry without a price keeps 0. Text that is not a number throws, and the outer
                // catch then ends the whole build, which skips the remaining entries as well as
                // the sorting and loading.
                Object priceObj = obj.opt(StringDecoder.decode(new byte[] {}, ""));
                if (priceObj != null) {
                    String priceStr = priceObj.toString();
                    price = Double.parseDouble(priceStr);
                }
                String sdk = (String) obj.opt(StringDecoder.decode(new byte[] {}, ""));
                RewardVideoAdapter ad = null;
                // Only entries whose sdk matches this decoded name become adapters; all others are
                // logged below and dropped.
                if (StringDecoder.decode(new byte[] {}, "").equals(sdk)) {
                    ad = new RewardVideoAdapter(AppContext.getContext(), sdk, appId, id, price);
                }
                if (ad != null) {
                    // 保存广告回调
                    ad.setListener(forwardListener);
                    // 保存预加载监听器
                    ad.setListener(itemListener);

                    pendingAds.add(ad);
                }
                Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[] {}, "")).append(sdk).append(StringDecoder.decode(new byte[] {}, "")).append(id).append(StringDecoder.decode(new byte[] {}, "")).append(price).toString());
            }
            // sort by price
            sortByPrice(pendingAds);
            // load ones
            loadPending();
        } catch (Exception e) {
            // Any failure, including a null array or an element that is not an object, stops
            // parsing. Entries added before the failure stay in pendingAds but are neither sorted
            // nor loaded.
            e.printStackTrace();
        }
    }

    /**
     * @return 返回预加载最大可用收益
     */
    public double getRevenue() {
        // Returns the price of the head of loadedAds, which is the ad showLoaded would show next,
        // or 0 when nothing is loaded.
        if (loadedAds != null && loadedAds.size() > 0) {
            return loadedAds.get(0).getPrice();
        }
        return 0;
    }

    /**
     * @Description 应用配置指定参数
     */
    public void applyParams(Map<String, String> params) {
        // A null map leaves all eight values unchanged; a map that lacks a key sets that value to
        // null.
        if (params != null) {
            this.cfgValue1 = params.get(StringDecoder.decode(new byte[] {}, ""));
            this.cfgValue2 = params.get(StringDecoder.decode(new byte[] {}, ""));
            this.cfgValue3 = params.get(StringDecoder.decode(new byte[] {}, ""));
            this.cfgValue4 = params.get(StringDecoder.decode(new byte[] {}, ""));

            this.cfgValue5 = params.get(StringDecoder.decode(new byte[] {}, ""));
            this.cfgValue6 = params.get(StringDecoder.decode(new byte[] {}, ""));
            this.appId = params.get(StringDecoder.decode(new byte[] {}, ""));
            this.cfgValue8 = params.get(StringDecoder.decode(new byte[] {}, ""));

        }
    }

    public void setListener(PricedAdListener listener) {
        this.listener = listener;
    }

}
