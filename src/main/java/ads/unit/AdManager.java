/*
 * Singleton that turns an ad layout JSON into one AdOverlayController per ad id and then drives
 * those controllers by id. parseConfig must run first: it fills unitHolders, creating or updating
 * each controller's AdUnit and FrequencyCap. Until then, showUnit, startUnit, stopUnit and
 * destroyUnit do nothing for an id. showUnit checks the cap, shows the controller's icon and, for
 * units of one type, creates an AdContainer stored by unit id; destroyUnit releases the controller
 * and drops that container. The report methods send details to Analytics and pass a small JSON
 * event string to the EventListener set by setListener.
 */
package ads.unit;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.ads.AppUtils;
import app.analytics.Analytics;
import app.bridge.EventListener;

import codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告编排数据管理，负责解析，和查询广告单元数据
 */
public class AdManager {

    /**
     * Created when the class loads; getInstance always returns this object.
     */
    private static final AdManager instance = new AdManager();

    /**
     * Controllers keyed by the ad id read from the config. Entries are only added, by parseConfig;
     * destroyUnit leaves them in place.
     */
    private Map<String, AdOverlayController> unitHolders;
    private EventListener listener;

    /**
     * 按广告单元ID存储的容器
     */
    private Map<String, AdContainer> containers;

    private AdManager() {
        unitHolders = new HashMap<>();
        containers = new HashMap<>();
    }

    /**
     * Returns the controller for id, or null when parseConfig has not seen that id. A null id is
     * also handled, since HashMap accepts null keys.
     */
    private AdOverlayController findUnit(String id) {
        if (unitHolders.containsKey(id)) {
            return unitHolders.get(id);
        } else {
            return null;
        }
    }

    /**
     * Only drops a container for units whose type matches the same decoded value that
     * createContainer tests. The container is keyed by unitId.id rather than by the id argument;
     * parseConfig sets the two equal.
     */
    private void removeContainer(String id) {
        AdOverlayController holder = findUnit(id);
        if (holder != null) {
            if (TextUtils.equals(holder.unitId.type, StringDecoder.c(new byte[]{}, ""))) {
                containers.remove(holder.unitId.id);
            }
        }
    }

    public static AdManager getInstance() {
        return instance;
    }


    /**
     * Creates at most one AdContainer per unit id. A second showUnit for the same id keeps the
     * first container, bound to the Activity it was created with.
     */
    private void createContainer(Activity activity, String id) {

        AdOverlayController holder = findUnit(id);
        if (holder != null) {
            if (TextUtils.equals(holder.unitId.type, StringDecoder.c(new byte[]{}, ""))) {
                if (!containers.containsKey(holder.unitId.id)) {
                    AdContainer container = new AdContainer(activity, holder.unitId);
                    containers.put(holder.unitId.id, container);
                }

            }
        }
    }

    /**
     * Returns the live map itself, so callers see the stored containers and can change them.
     */
    public Map<String, AdContainer> getContainers() {
        return containers;
    }

    /**
     * 报告点击行为
     */
    public void reportClick(AdOverlayController holder) {
        // Records the click with Analytics, using the unit id both as product id and as
        // transaction id, with a zero value and empty sign and receipt. It then sends an event
        // JSON to the listener's onFailed.
        if (holder != null && holder.unitId != null) {
            AdManager.this.reportEvent(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""),
                    holder.unitId.id, StringDecoder.c(new byte[]{}, ""),
                    StringDecoder.c(new byte[]{}, ""), 0,
                    "", "",
                    StringDecoder.c(new byte[]{}, ""), holder.unitId.id);
            if (listener != null)
                listener.onFailed(buildEventJson(holder.unitId, StringDecoder.c(new byte[]{}, "")));
        }
    }

    /**
     * 报告奖励行为
     */
    public void reportReward(AdOverlayController holder) {

        // Only notifies the listener; unlike click and show, no Analytics record is made.
        if (listener != null && holder != null && holder.unitId != null) {
            listener.onRestored(buildEventJson(holder.unitId, StringDecoder.c(new byte[]{}, "")));
        }
    }

    /**
     * 报告关闭行为
     */
    public void reportClose(AdOverlayController holder) {
        if (listener != null && holder != null && holder.unitId != null) {
            listener.onPurchased(buildEventJson(holder.unitId, StringDecoder.c(new byte[]{}, "")));
        }
    }

    /**
     * 报告展示行为
     */
    public void reportShow(AdOverlayController holder) {
        // Same Analytics call shape as reportClick, with the unit id in both id slots; the
        // listener hears this event through onConsumed.
        if (holder != null && holder.unitId != null) {

            AdManager.this.reportEvent(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""),
                    holder.unitId.id, StringDecoder.c(new byte[]{}, ""),
                    StringDecoder.c(new byte[]{}, ""), 0,
                    "", "",
                    StringDecoder.c(new byte[]{}, ""), holder.unitId.id);


            if (listener != null)
                listener.onConsumed(buildEventJson(holder.unitId, StringDecoder.c(new byte[]{}, "")));


        }
    }

    /**
     * 开始该广告单元
     */
    public void startUnit(String id) {
        // Unknown ids are ignored. Nothing here checks the FrequencyCap, unlike showUnit.
        AdOverlayController holder = findUnit(id);
        if (holder != null) {
            holder.show();
        }
    }

    /**
     * 暂停该广告单元
     */
    public void stopUnit(String id) {
        AdOverlayController holder = findUnit(id);
        if (holder != null) {
            holder.hide();
        }
    }

    /**
     * 删除广告单元
     */
    public void destroyUnit(String id) {

        // Releases the controller first, then removes its container from the map. The controller
        // stays in unitHolders, so findUnit still finds it afterwards.
        AdOverlayController holder = findUnit(id);
        if (holder != null) {
            holder.release();
            removeContainer(id);
        }
    }

    /**
     * 解析广告编排，按照广告ID存储至全局Map中
     */
    public void parseConfig(String config) {
        // The raw config is logged only when the app context is debuggable.
        if (AppUtils.isDebuggable(AppUtils.getContext()))
            Log.v(StringDecoder.c(new byte[]{}, ""), config);
        try {
            JSONObject object = new JSONObject(config);
            JSONObject advs = object.optJSONObject(StringDecoder.c(new byte[]{}, ""));

            // Missing or wrongly typed nodes are skipped quietly by the opt methods. Only text
            // that is not valid JSON throws, at the constructor, before any map is touched.
            if (advs != null) {
                JSONArray ads = advs.optJSONArray(StringDecoder.c(new byte[]{}, ""));
                if (ads != null) {
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject adObj = ads.optJSONObject(i);
                        if (adObj != null) {

                            String id = adObj.optString(StringDecoder.c(new byte[]{}, ""));
                            // Entries with an empty or missing id are skipped. A repeated id
                            // updates the same controller, so the later entry's fields win.
                            if (!TextUtils.isEmpty(id)) {
                                AdOverlayController holder = findUnit(id);
                                if (holder == null) {
                                    holder = new AdOverlayController();
                                    unitHolders.put(id, holder);
                                }
                                String title = adObj.optString(StringDecoder.c(new byte[]{}, ""), "");
                                String label = adObj.optString(StringDecoder.c(new byte[]{}, ""), "");
                                String type = adObj.optString(StringDecoder.c(new byte[]{}, ""));
                                String sub = adObj.optString(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""));
                                String url = adObj.optString(StringDecoder.c(new byte[]{}, ""), "");
                                // For one sub-type value with a non-empty url, every occurrence of
                                // a decoded token in the url is replaced by
                                // Analytics.getSavedId().
                                if (TextUtils.equals(sub, StringDecoder.c(new byte[]{}, ""))
                                        && !TextUtils.isEmpty(url)) {
                                    url = url.replace(StringDecoder.c(new byte[]{}, ""), Analytics.getSavedId());
                                }
                                String extra = adObj.optString(StringDecoder.c(new byte[]{}, ""), "");
                                // A missing start time, interval or max count defaults to -1,
                                // which FrequencyCap treats as no limit because it only applies
                                // values above zero.
                                long startTime = adObj.optLong(StringDecoder.c(new byte[]{}, ""), -1);
                                long interval = adObj.optLong(StringDecoder.c(new byte[]{}, ""), -1);
                                // 最大播放次数
                                int maxCount = adObj.optInt(StringDecoder.c(new byte[]{}, ""), -1);
                                // The AdUnit is reused on a reparse, so any object already holding
                                // it sees the updated fields.
                                if (holder.unitId == null) {
                                    holder.unitId = new AdUnit();
                                }
                                holder.unitId.id = id;
                                holder.unitId.title = title;
                                holder.unitId.label = label;
                                holder.unitId.type = type;
                                holder.unitId.subtype = sub;
                                holder.unitId.url = url;
                                holder.unitId.extra = extra;
                                holder.unitId.startTime = startTime;
                                holder.unitId.intervalSeconds = interval;
                                holder.unitId.maxShowCount = maxCount;

                                // The cap is created once per id and reads its saved show count at
                                // that point; later parses only update its limits.
                                if (holder.condition == null) {
                                    holder.condition = new FrequencyCap(AppUtils.getContext(), id);
                                }

                                //在测试模式下，每次解析都清除播放次数记录
                                if (AppUtils.isTestMode()) {
                                    // In test mode the stored show count is zeroed on every parse.
                                    holder.condition.reset();
                                }
                                //广告播放次数管理
                                holder.condition.setMaxCount(holder.unitId.maxShowCount);
                                // The long interval is cast to int, so values beyond int range
                                // wrap; for example 4294967297 becomes 1.
                                holder.condition.setIntervalSeconds((int) holder.unitId.intervalSeconds);

                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置事件监听
     */
    public void setListener(EventListener listener) {
        this.listener = listener;
    }


    /**
     * 在指定范围显示广告单元
     */
    public void showUnit(Activity activity, String id, int x, int y, int width, int height) {


        AdOverlayController holder = findUnit(id);
        // Shows only when the unit is known and parsed and its FrequencyCap allows it. x, y, width
        // and height go to the controller's icon, not to the container.
        if (holder != null && holder.condition != null && holder.condition.canShow()) {
            holder.showIcon(activity, x, y, width, height);
            //创建容器
            createContainer(activity, id);
        }
    }

    /**
     * Builds a four-field JSON string from the unit id, a fixed value, the unit type and the given
     * event type. putOpt skips null values, so a null id or type leaves that key out. On a null
     * unit or any error it returns a fixed decoded string instead.
     */
    private String buildEventJson(AdUnit unitId, String eventType) {
        if (unitId != null) {
            try {
                JSONObject eventJson = new JSONObject();
                eventJson.putOpt(StringDecoder.c(new byte[]{}, ""), unitId.id);
                eventJson.putOpt(StringDecoder.c(new byte[]{}, ""),
                        StringDecoder.c(new byte[]{}, ""));
                eventJson.putOpt(StringDecoder.c(new byte[]{}, ""), unitId.type);
                eventJson.putOpt(StringDecoder.c(new byte[]{}, ""), eventType);
                return eventJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringDecoder.c(new byte[]{}, "");
    }

    /**
     * Passes all arguments unchanged, in the same order, to Analytics.recordDetailedPurchase.
     */
    private void reportEvent(String eventType, String amount, String pid, String price, String gp, double value,
                             String sign, String receipt, String trigger, String transid) {
        Analytics.recordDetailedPurchase(
                eventType,
                amount,
                pid,
                price,
                gp,
                value,
                sign,
                receipt,
                trigger,
                transid
        );
    }
}
