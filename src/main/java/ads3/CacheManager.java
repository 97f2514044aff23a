/*
 * Keeps a sorted list of banner ads built from a JSON config and loads them in batches of up to
 * three, so only a window of the list is requested at once. loadFromJson builds the pending list
 * and starts the first batch. index marks how far loading has advanced, and consumed counts the
 * ads in that range that have settled, either already available at fill time or reported through
 * onItemConsumed. When the two counters meet, the next batch starts or, once the whole list has
 * been covered, both return to zero. No method here adds to ready; showFirst and isReady only read
 * and trim it.
 */
package ads3;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import app.AppContext;
import ads.core.AdCallbacks;
import ads.core.CallbackAd;
import ads.mediation.AdListener;
import ads.mediation.BannerAd;
import ads.splash.SplashAd2;
import codec.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheManager {
    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    private static CacheManager INSTANCE = null;

    /**
     * Guards only the counter check in isReady; the other methods touch index, consumed and both
     * lists without it.
     */
    private final Object lock = new Object();

    private String unitId = null;

    /**
     * Every ad parsed from the last config, in sorted order; each loadFromJson call rebuilds it.
     */
    private List<BannerAd> pending = new ArrayList<BannerAd>();
    List<BannerAd> ready = new ArrayList<BannerAd>();

    /**
     * Position in pending up to which loads have been started; the current batch is finished once
     * consumed equals it.
     */
    private int index = 0;
    /**
     * Batch size for fillCache; CACHE_SIZE is the ready count at or above which no further batch
     * is started.
     */
    private final int OFFSET = 3;
    final int CACHE_SIZE = 3;

    AdCallbacks externalListener;
    private int consumed = 0;
    private ViewGroup container = null;

    /**
     * Double-checked creation, so that under contention only the first caller constructs the
     * instance.
     */
    public static CacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CacheManager();
                }
            }
        }
        return INSTANCE;
    }

    private CacheManager() {}

    /**
     * Both listeners are handed to every ad built in loadFromJson, and both hold this manager.
     */
    private final AdListener cacheListener = new PoolLoadListener(this);
    private AdCallbacks itemFlowListener = new AdEventForwarder(this);

    /**
     * Counts one more settled ad. When the whole started range has settled, it wraps to the start
     * if every pending ad was started, or begins the next batch while fewer than three are ready.
     * If ready is already full, the counters stay equal and isReady decides later.
     */
    final void onItemConsumed() {
        consumed ++;
        if (consumed == index) {
            if (pending.size() == index) {
                reset();
            } else if (ready.size() < CACHE_SIZE) {
                fillCache();
            }
        }
    }

    final void reset() {
        index = 0;
        consumed = 0;
    }

    final void sortByPrice(List<BannerAd> ads) {
        if (ads != null && ads.size()>0) {
            Collections.sort(ads, new ItemComparator(this));
        }
    }

    // loads the next batch of up to OFFSET pending ads
    public void fillCache() {
        if (pending != null && pending.size() > 0) {
            int total = pending.size();
            // With seven pending ads and index 0, the test 7 > 3 loads positions 0 to 2 and sets
            // index to 3. The next call loads 3 to 5 and sets index to 6. The third call takes the
            // else branch, loads only position 6 and ends at 7. When exactly OFFSET remain, the
            // else branch does the same work.
            if (total > index + OFFSET) {
                for (int i = index; i < index + OFFSET; i++) {
                    // An ad that is already available needs no load, so it counts as settled at
                    // once; without this, consumed could never reach index.
                    if (!pending.get(i).isAvailable()) {
                        pending.get(i).load();
                    } else {
                        consumed ++;
                    }
                }
                index += OFFSET;
            } else {
                for (int i = index; i < total; i++) {
                    BannerAd ad = pending.get(i);
                    if (!ad.isAvailable()) {
                        ad.load();
                    } else {
                        consumed ++;
                    }
                    index ++;
                }
            }
        }
    }

    public boolean hasPending() {
        return pending.size() > 0;
    }

    /**
     * Shows the head before removing it; an empty ready list does nothing.
     */
    public void showFirst() {
        if (ready.size() > 0) {
            CallbackAd item = ready.get(0);
            item.show();
            ready.remove(item);
        }
    }

    /**
     * Once the current batch has settled, this starts the next batch if ads remain beyond index
     * and ready has room. Otherwise it rewinds the counters so the next fill restarts at the top,
     * which also happens when ready is full. The size check runs outside the lock.
     */
    public boolean isReady() {
        synchronized (lock) {
            if (consumed == index) {
                if (pending.size() > index && ready.size() < CACHE_SIZE) {
                    fillCache();
                } else {
                    reset();
                }
            }
        }
        return ready.size() > 0;
    }

    /**
     * container and unitId are passed into each ad's constructor, so setContainer and setConfig
     * must be called first.
     */
    public void loadFromJson(JSONArray items) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        try {
            pending.clear();

            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.optJSONObject(i);
                String id = (String)obj.opt(StringDecoder.decode(new byte[] {}, ""));
                Object price = obj.opt(StringDecoder.decode(new byte[] {}, ""));
                double cpm = 0;
                // A missing price leaves cpm at 0. A price that fails to parse throws, and the
                // catch abandons the load: ads added so far stay in pending but are neither sorted
                // nor loaded.
                if (price != null) {
                    cpm = Double.parseDouble(price.toString());
                }
                String network = (String) obj.opt(StringDecoder.decode(new byte[] {}, ""));
                BannerAd ad = null;
                // Only entries whose network equals this one key become ads; all others are logged
                // and dropped.
                if (StringDecoder.decode(new byte[] {}, "").equals(network)) {
                    ad = new SplashAd2(AppContext.getContext(), network, unitId, id, cpm, container);
                }
                if (ad != null) {
                    ad.setListener(cacheListener);
                    ad.setLoadCallback(itemFlowListener);
                    pending.add(ad);
                }
                Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[] {}, "")).append(network).append(StringDecoder.decode(new byte[] {}, "")).append(id).append(StringDecoder.decode(new byte[] {}, "")).append(cpm).toString());
            }

            // Sorting before fillCache makes the first batch start with the ads the comparator
            // puts first.
            sortByPrice(pending);

            fillCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConfig(Map<String, String> config) {
        if (config != null) {
            unitId = config.get(StringDecoder.decode(new byte[] {}, ""));
        }
    }

    /**
     * The activity is not stored; only the view is passed on to ads built later.
     */
    public void setContainer(Activity act, ViewGroup view) {
        this.container = view;
    }

    public void setListener(AdCallbacks listener) {
        this.externalListener = listener;
    }
}
