/*
 * Blocks impressions for one network during a cooldown window after each show, or once a count cap
 * is reached. The count is stored in an int preference keyed by a prefix plus the network name and
 * reloaded in the constructor, while the last-shown time lives only in memory, so a new instance
 * starts with no cooldown. Call canShow before showing and recordImpression after each show.
 */
package ads.mediation;

import android.content.Context;
import android.util.Log;

import codec.StringDecoder;
import app.ads.AppUtils;

public class ImpressionLimiter {
    private static String storagePrefix = "";
    private final String TAG;
    private int count;
    private int countLimit;
    private Context context;
    private long lastShownTime;
    private String sdk;
    private int windowSeconds;

    static {
        storagePrefix = StringDecoder.decode(new byte[]{}, "");
    }

    public ImpressionLimiter(Context context, String sdk) {
        this.TAG = StringDecoder.decode(new byte[]{}, "");
        // -1 turns both checks off, since each one requires a value greater than 0.
        this.windowSeconds = -1;
        this.countLimit = -1;
        // Starting at 0 makes now - lastShownTime very large, so the first check never falls
        // inside a window.
        this.lastShownTime = 0;
        this.count = 0;
        this.sdk = "";
        this.context = context;
        this.sdk = sdk;
        this.count = AppUtils.getIntPref(context, storageKey(), 0);
    }

    private boolean isLimited() {
        long now = System.currentTimeMillis();
        int i = this.windowSeconds;
        // Example: windowSeconds 30 with the last show 20 000 ms ago gives 20 000 <= 30 000, so
        // the ad is limited; 1000L keeps the product in long arithmetic.
        boolean isInCooldownWindow = i > 0 && now - this.lastShownTime <= i * 1000L;
        int i2 = this.countLimit;
        // Example: countLimit 3 blocks once count reaches 3, which is after the third recorded
        // impression.
        boolean isExceedCountLimit = i2 > 0 && this.count >= i2;
        boolean result = isInCooldownWindow || isExceedCountLimit;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.sdk);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(result);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(now - this.lastShownTime);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.windowSeconds);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.count);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.countLimit);
        Log.v(TAG, sb.toString());
        return result;
    }

    private String storageKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(storagePrefix);
        sb.append(this.sdk);
        return sb.toString();
    }

    private void saveCount() {
        AppUtils.setIntPref(this.context, storageKey(), this.count);
    }

    public boolean canShow() {
        return !isLimited();
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public void setWindowSeconds(int windowSeconds) {
        this.windowSeconds = windowSeconds;
    }

    public void recordImpression() {
        this.count++;
        this.lastShownTime = System.currentTimeMillis();
        // Stores only the count; the cooldown timestamp is lost when the instance goes away.
        saveCount();
    }

    public void reset() {
        // Leaves lastShownTime as it is, so a running cooldown still applies after a reset.
        this.count = 0;
        saveCount();
    }
}
