/*
 * Holds a waterfall of network ad adapters for rewarded placements and shows from the first
 * available one. loadFromMaps and loadFromJson rebuild the list from config entries, falling back
 * to one default adapter on empty input or an unexpected failure. Once the app context is
 * initialized, they then call onFailed on each adapter. show walks the list in order and, when the
 * walk meets an unavailable unlimited adapter or reaches the last one, clears loop counts
 * everywhere and records that in cycleDone, which resetLoopCounts checks. With an empty list, both
 * the readiness check and show defer to InterstitialAdManager.
 */
package ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.AppContext;
import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads.network.NetworkAdapter;
import codec.StringDecoder;
import ads6.InterstitialAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterfallManager {

    private final String TAG = StringDecoder.decode(new byte[] {}, "");

    private static WaterfallManager instance;
    /**
     * listener is only stored and returned here, while loadListener is attached to every adapter
     * this class builds.
     */
    private PricedAdListener listener = null;
    private PricedAdListener loadListener = null;
    private List<PricedAd> adapters = null;
    /**
     * Set by show when its walk asked for a reset; resetLoopCounts does nothing unless it is true.
     */
    private boolean cycleDone = false;

    private WaterfallManager() {
        adapters = new ArrayList<PricedAd>();
        loadListener = new WaterfallListener(this);
    }

    public static WaterfallManager getInstance() {
        if (instance == null) {
            instance = new WaterfallManager();
        }
        return instance;
    }

    private boolean isEnabled() {
        return AppContext.isInitialized();
    }

    /**
     * Acts only after a show that reset the waterfall, clearing each adapter's loop count once
     * more.
     */
    final void resetLoopCounts() {
        if (cycleDone) {
            if (adapters != null && adapters.size() > 0) {
                for (int a = 0; a < adapters.size(); a++) {
                    adapters.get(a).resetLoopCount();
                }
            }
        }
    }

    /**
     * Replaces the whole adapter list; a null or empty list yields just the default adapter.
     */
    public void loadFromMaps(List<Map<String, Object>> items) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        try {
            if (items == null || items.size() <= 0) {
                adapters.clear();
                PricedAd adapter = new NetworkAdapter(AppContext.getContext(), StringDecoder.decode(new byte[] {}, ""));
                adapter.setListener(loadListener);
                adapters.add(adapter);
            } else {
                adapters.clear();
                for (int i = 0; i < items.size(); i++) {
                    Map<String, Object> item = items.get(i);
                    String kind = StringDecoder.decode(new byte[] {}, "");
                    int maxLoops = -1;
                    int loopCount = -1;
                    // a malformed entry keeps whatever values were read before the failure
                    try {
                        // A non-String value makes this cast throw, and the catch keeps kind at
                        // its initial value with maxLoops and loopCount at -1.
                        kind = (String) item.get(StringDecoder.decode(new byte[] {}, ""));
                        try {
                            Object snap = item.get(StringDecoder.decode(new byte[] {}, ""));
                            if (snap != null) {
                                String text = snap.toString();
                                try {
                                    // Parsed as a double and then truncated, so "3.7" gives 3;
                                    // text that does not parse leaves -1 in place.
                                    maxLoops = (int) Double.parseDouble(text);
                                } catch (Exception ignore) {}
                            }
                            snap = item.get(StringDecoder.decode(new byte[] {}, ""));
                            if (snap != null) {
                                String text = snap.toString();
                                try {
                                    loopCount = (int) Double.parseDouble(text);
                                } catch (Exception ignore) {}
                            }
                            Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + kind + StringDecoder.decode(new byte[] {}, "") + maxLoops + StringDecoder.decode(new byte[] {}, "") + loopCount);
                        } catch (Exception ignore) {}
                    } catch (Exception ignore) {}
                    // Only entries naming this one kind become adapters. If no entry matches, the
                    // list ends empty and later calls fall through to InterstitialAdManager.
                    if (TextUtils.equals(kind, StringDecoder.decode(new byte[] {}, ""))) {
                        NetworkAdapter adapter = new NetworkAdapter(AppContext.getContext(), kind);
                        adapter.setMaxLoops(maxLoops);
                        adapter.setLoopCount(loopCount);
                        adapter.setListener(loadListener);
                        adapters.add(adapter);
                    }
                }
            }
        } catch (Exception ignore) {
            // fall back to the default adapter
            adapters.clear();
            PricedAd adapter = new NetworkAdapter(AppContext.getContext(), StringDecoder.decode(new byte[] {}, ""));
            adapter.setListener(loadListener);
            adapters.add(adapter);
        }
        // Adapters are told onFailed only when the app context is initialized; otherwise the list
        // is built and nothing more happens here.
        if (isEnabled()) {
            if (adapters != null && adapters.size() > 0) {
                for (int a = 0; a < adapters.size(); a++) {
                    adapters.get(a).onFailed();
                }
            }
        }
    }

    /**
     * Same flow as loadFromMaps, but for a JSON array.
     */
    public void loadFromJson(JSONArray items) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        try {
            if (items == null || items.length() <= 0) {
                adapters.clear();
                PricedAd adapter = new NetworkAdapter(AppContext.getContext(), StringDecoder.decode(new byte[] {}, ""));
                adapter.setListener(loadListener);
                adapters.add(adapter);
            } else {
                adapters.clear();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    String kind = StringDecoder.decode(new byte[] {}, "");
                    int maxLoops = -1;
                    int loopCount = -1;
                    // a malformed entry keeps whatever values were read before the failure
                    try {
                        // Unlike the map version, kind comes from toString rather than a cast. A
                        // null element from optJSONObject makes this call throw, and the catch
                        // leaves the initial values.
                        Object obj = item.opt(StringDecoder.decode(new byte[] {}, ""));
                        if (obj != null) {
                            kind = obj.toString();
                        }
                        try {
                            Object snap = item.opt(StringDecoder.decode(new byte[] {}, ""));
                            if (snap != null) {
                                String text = snap.toString();
                                try {
                                    maxLoops = (int) Double.parseDouble(text);
                                } catch (Exception ignore) {}
                            }
                            snap = item.opt(StringDecoder.decode(new byte[] {}, ""));
                            if (snap != null) {
                                String text = snap.toString();
                                try {
                                    loopCount = (int) Double.parseDouble(text);
                                } catch (Exception ignore) {}
                            }
                            Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[] {}, "")).append(kind).append(StringDecoder.decode(new byte[] {}, "")).append(maxLoops).append(StringDecoder.decode(new byte[] {}, "")).append(loopCount)
                                    .toString());
                        } catch (Exception ignore) {}
                    } catch (Exception ignore) {}
                    if (TextUtils.equals(kind, StringDecoder.decode(new byte[] {}, ""))) {
                        NetworkAdapter adapter = new NetworkAdapter(AppContext.getContext(), kind);
                        adapter.setMaxLoops(maxLoops);
                        adapter.setLoopCount(loopCount);
                        adapter.setListener(loadListener);
                        adapters.add(adapter);
                    }
                }
            }
        } catch (Exception ignore) {
            // fall back to the default adapter
            adapters.clear();
            PricedAd adapter = new NetworkAdapter(AppContext.getContext(), StringDecoder.decode(new byte[] {}, ""));
            adapter.setListener(loadListener);
            adapters.add(adapter);
        }
        if (isEnabled()) {
            if (adapters != null && adapters.size() > 0) {
                for (int a = 0; a < adapters.size(); a++) {
                    adapters.get(a).onFailed();
                }
            }
        }
    }

    /**
     * The placement argument is not consulted; the scan runs in list order and returns true as
     * soon as any adapter reports ready.
     */
    public boolean hasRewardedVideo(String placement) {
        boolean ready = false;
        if (adapters != null && adapters.size() > 0) {
            for (int a = 0; a < adapters.size(); a++) {
                ready = adapters.get(a).isReady();
                if (ready) {
                    break;
                }
            }
        } else {
            ready = InterstitialAdManager.getInstance().isRewardReady();
        }
        return ready;
    }

    /**
     * Unlike the loaders, this installs the default adapter without calling onFailed on it.
     */
    public void init() {
        adapters.clear();
        PricedAd adapter = new NetworkAdapter(AppContext.getContext(), StringDecoder.decode(new byte[] {}, ""));
        adapter.setListener(loadListener);
        adapters.add(adapter);
    }

    public void show(Activity activity, String placement) {
        if (adapters != null && adapters.size() > 0) {
            boolean success = false;
            boolean reset = false;
            int size = adapters.size();
            // Take three adapters. A, limited and unavailable, is skipped with no reset. B,
            // unavailable and not limited, sets reset. C, available, is shown and the loop stops.
            // reset stays true, so every adapter is reset afterwards.
            for (int a = 0; a < size; a++) {
                PricedAd ad = adapters.get(a);
                if (ad.isAvailable()) {
                    // Showing the last adapter while it still wants loading also counts as
                    // reaching the end of the waterfall.
                    if (ad.shouldLoad() && a == size - 1) {
                        reset = true;
                    }
                    ad.show(activity, placement);
                    success = true;
                    break;
                }
                // A limited adapter that is not last is passed over without a reset. Any other
                // unavailable adapter, including a limited last one, sets reset and the walk goes
                // on.
                if (ad.isLimited() && a != size - 1) {
                    continue;
                }
                reset = true;
            }
            if (!success) {
                Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            }
            // cycleDone reflects only the latest show that had adapters.
            cycleDone = false;
            if (reset) {
                cycleDone = true;
                for (int i = 0; i < adapters.size(); i++) {
                    adapters.get(i).resetLoopCount();
                    adapters.get(i).setReset(true);
                }
            }
        } else {
            // With no adapters at all, the rewarded show is delegated.
            InterstitialAdManager.getInstance().showRewardAd();
        }
    }

    public PricedAdListener getListener() {
        return listener;
    }

    public void setListener(PricedAdListener listener) {
        this.listener = listener;
    }
}
