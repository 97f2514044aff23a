/*
 * Tracks how many times an ad SDK has loaded so that further loads can be capped. Two counters
 * advance together in onLoaded: loopCount for the current cycle, and totalCount, which is stored
 * under getCountKey() and read back in the constructor. isLimited reports when either cap is hit,
 * and shouldLoad reports it one load earlier. onFailed clears both counters and saves the zero.
 */
package ads.core;

import codec.StringDecoder;
import app.ads.AppUtils;

import android.content.Context;
import android.util.Log;

public abstract class AdSdkBase {
    private Context context;
    private String network = "";
    private String adType = "";
    protected final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Cap on totalCount; zero or below disables it.
     */
    protected int maxLoops = -1;
    /**
     * Per-cycle cap on loopCount, set through setLoopCount; zero or below disables it.
     */
    protected int loopLimit = -1;
    protected int loopCount = 0;
    /**
     * Kept across instances in app preferences under getCountKey().
     */
    protected int totalCount = 0;
    protected String sdk = "";
    private String strategy = "";
    /**
     * When set, the next onLoaded zeroes loopCount after counting the load, then clears this flag.
     */
    private boolean reset = false;

    public AdSdkBase(Context context, String sdk) {
        this.context = context;
        this.sdk = sdk;
        // getCountKey() runs here, before any subclass constructor body, so implementations can
        // rely only on static state and on the sdk field assigned just above.
        this.totalCount = AppUtils.getIntPref(context, getCountKey(), 0);
    }

    public String getAdType() {
        return this.adType;
    }

    abstract String getCountKey();

    public String getNetwork() {
        return this.network;
    }

    public String getSdk() {
        return this.sdk;
    }

    /**
     * Example: loopLimit 3 with loopCount 3 gives true; maxLoops 10 with totalCount 9 gives false
     * from the total cap alone.
     */
    public boolean isLimited() {
        int limit = this.loopLimit;
        boolean loopReached = limit > 0 && this.loopCount >= limit;
        int max = this.maxLoops;
        boolean totalReached = max > 0 && this.totalCount >= max;
        boolean limited = loopReached || totalReached;
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, "") + this.adType + StringDecoder.decode(new byte[]{}, "") + this.sdk + StringDecoder.decode(new byte[]{}, "") + limited + StringDecoder.decode(new byte[]{}, "") + this.loopCount + StringDecoder.decode(new byte[]{}, "") + this.loopLimit + StringDecoder.decode(new byte[]{}, "") + this.totalCount + StringDecoder.decode(new byte[]{}, "") + this.maxLoops);
        return limited;
    }

    public boolean isMaxReached() {
        int max = this.maxLoops;
        return max > 0 && this.totalCount >= max;
    }

    /**
     * A failure restarts both counts and writes the zeroed total, so a failed load lifts both
     * caps.
     */
    public void onFailed() {
        this.loopCount = 0;
        this.totalCount = 0;
        saveCount();
    }

    /**
     * Each load is counted in both counters. With the reset flag set, loopCount ends at 0, while
     * totalCount keeps its increment and is saved.
     */
    public void onLoaded() {
        this.loopCount++;
        this.totalCount++;
        if (this.reset) {
            resetLoopCount();
            this.reset = false;
        }
        saveCount();
    }

    public void resetLoopCount() {
        this.loopCount = 0;
    }

    private void saveCount() {
        AppUtils.setIntPref(this.context, getCountKey(), this.totalCount);
    }

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Sets loopLimit, the per-cycle cap used by isLimited and shouldLoad.
     */
    public void setLoopCount(int count) {
        this.loopLimit = count;
    }

    public void setMaxLoops(int maxLoops) {
        this.maxLoops = maxLoops;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    /**
     * Looks one load ahead of isLimited. With loopLimit 3, loopCount 2 already gives true, because
     * the next load would reach the cap.
     */
    public boolean shouldLoad() {
        int limit = this.loopLimit;
        boolean loopReached = limit > 0 && this.loopCount >= limit - 1;
        int max = this.maxLoops;
        boolean totalReached = max > 0 && this.totalCount >= max - 1;
        boolean limited = loopReached || totalReached;
        Log.v(this.TAG, this.sdk + StringDecoder.decode(new byte[]{}, "") + limited);
        return limited;
    }

    public String getStrategy() {
        return this.strategy;
    }
}
