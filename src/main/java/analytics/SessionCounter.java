/*
 * Process-wide singleton that counts session starts. Only the first start sends a debug event
 * through AdjustTracker; later starts just raise the count.
 */
package analytics;

import codec.StringDecoder;

public class SessionCounter {

    private static final SessionCounter instance = new SessionCounter();

    private SessionCounter() {
    }

    public static SessionCounter getInstance() {
        return instance;
    }

    private long foregroundCount = 0;

    public void onSessionStart() {
        foregroundCount++;
        // Only the first session start is tracked
        if (foregroundCount == 1) {
            AdjustTracker.trackPlainEventDebug(StringDecoder.decode(new byte[]{}, ""));
        }
    }

}
