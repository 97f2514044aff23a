package sdkinit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks waiting for the Bigo SDK to start, keyed by Bigo app id. The ads created before the SDK has started
 * register here; ads6.InterstitialAdManager starts the SDK and reports it through notifyInitialized.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    /**
     * Guarded by this; a callback appears at most once per app id.
     */
    private final Map<String, List<SdkInitCallback>> callbacks = new HashMap<>();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String appId, SdkInitCallback callback) {
        List<SdkInitCallback> list = callbacks.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(appId, list);
        }
        // A second register of the same callback keeps one entry, so one notify calls it once.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public synchronized void unregister(String appId, SdkInitCallback callback) {
        List<SdkInitCallback> list = callbacks.get(appId);
        if (list != null) {
            list.remove(callback);
            if (list.isEmpty()) {
                // Empty lists are dropped, so a later notify for this app id returns at once.
                callbacks.remove(appId);
            }
        }
    }

    public void notifyInitialized(String appId) {
        List<SdkInitCallback> copy;
        synchronized (this) {
            List<SdkInitCallback> list = callbacks.get(appId);
            if (list == null) {
                return;
            }
            // the callbacks unregister themselves from onSuccess
            copy = new ArrayList<>(list);
        }
        // Called on a copy outside the lock, so a callback that unregisters doesn't change the
        // list being iterated. Entries aren't removed here: a second notify calls every
        // still-registered callback again.
        for (SdkInitCallback callback : copy) {
            callback.onSuccess();
        }
    }
}
