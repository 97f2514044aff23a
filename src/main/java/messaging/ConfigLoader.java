package messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's message bus, keyed by message type: 4 network changed, 5 session event (an Integer), 6 resumed,
 * 7 paused, and the server's pushes 8 (server time), 9 (user and exchange updates), 16 (purchase updates), each a
 * RawResponse. Handlers are called on the thread that dispatches.
 */
public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    /**
     * Guarded by this object's lock. The map and its lists are only touched inside synchronized
     * code.
     */
    private final Map<Integer, List<MessageHandler>> handlers = new HashMap<>();

    private ConfigLoader() {
    }

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    // Nothing to set up: handlers may register before or after the SDK starts.
    public void init() {
    }

    // A handler registered twice for one type is called once.
    public synchronized void register(MessageHandler handler, int msgType) {
        List<MessageHandler> list = handlers.get(msgType);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(msgType, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public void dispatch(int msgType, Object payload) {
        List<MessageHandler> targets;
        synchronized (this) {
            List<MessageHandler> list = handlers.get(msgType);
            // A type that nobody registered for is dropped. Messages are not kept for handlers
            // that register later.
            if (list == null) {
                return;
            }
            // Handlers run on a copy taken under the lock, so they may register others without
            // deadlock. A handler added during a dispatch is first called on the next one.
            targets = new ArrayList<>(list);
        }
        for (MessageHandler handler : targets) {
            // An exception from a handler skips the remaining handlers and reaches the caller.
            handler.onMessage(msgType, payload);
        }
    }
}
