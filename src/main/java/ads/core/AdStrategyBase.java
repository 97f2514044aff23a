/*
 * Holds the per-strategy load limits shared by the fullscreen, rewarded and video ad bases.
 * onLoaded counts loads in loopCount and stamps the cycle's first load time. isLimited then checks
 * three caps: the loop count, the seconds since that first load, and, for one decoded strategy
 * only, a success count. shouldLoad looks one load ahead on the loop and success caps. onFailed
 * and resetLoopCount start a new cycle but keep successCount, and subclasses set adType in their
 * constructors because getCountKey() builds on it.
 */
package ads.core;

import codec.StringDecoder;
import app.ads.AppUtils;

import android.content.Context;
import android.util.Log;

public abstract class AdStrategyBase {

    private Context context;
    private String network = "";
    private String callbackKey = "";
    protected String strategy = "";
    protected String adType = "";
    protected String bidPrefix = "";
    /**
     * Counts loads for the one decoded strategy checked in onLoaded. It is written to preferences
     * there but not read back in this class, so setSuccessCount is how a stored value gets
     * restored.
     */
    private int successCount = 0;
    /**
     * A value of -1 means no success cap; a value of 0 counts as already reached.
     */
    private int successLimit = -1;
    private boolean reset = false;
    protected final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Both loopLimit and timeLimit are disabled at zero or below; timeLimit is in seconds.
     */
    protected int loopLimit = -1;
    protected int timeLimit = -1;
    protected int loopCount = 0;
    /**
     * Epoch milliseconds of the first load in the current cycle; 0 means no load yet.
     */
    protected long firstLoadTime = 0;

    public AdStrategyBase(Context context, String str) {
        this.context = context;
        this.strategy = str;
    }

    /**
     * Joins a decoded prefix with adType, so each ad type keeps its own stored success count.
     */
    public String getCountKey() {
        return StringDecoder.decode(new byte[]{}, "") + this.adType;
    }

    public int getSuccessLimit() {
        return this.successLimit;
    }

    public int getSuccessCount() {
        return this.successCount;
    }

    /**
     * Integer division truncates to whole seconds, and the comparison is strict. With timeLimit
     * 60, 61.5 s elapsed gives 61 and true, while 60.9 s gives 60 and false.
     */
    protected boolean isTimeLimited() {
        if (firstLoadTime == 0) {
            return false;
        }
        long timeElapsedSec = (System.currentTimeMillis() - firstLoadTime) / 1000;
        return timeElapsedSec > timeLimit;
    }

    public void resetLoopCount() {
        this.loopCount = 0;
        this.firstLoadTime = 0;
    }

    public String getStrategy() {
        return this.strategy;
    }

    public String getBidPrefix() {
        return this.bidPrefix;
    }

    /**
     * Only one decoded strategy has a success cap; every other strategy gets false.
     */
    public boolean isSuccessReached() {
        if (StringDecoder.decode(new byte[]{}, "").equals(strategy)) {
            return this.successCount >= this.successLimit && this.successLimit != -1;
        }
        return false;
    }

    public void setSuccessLimit(int successLimit) {
        this.successLimit = successLimit;
    }

    public void setLoopLimit(int loopLimit) {
        this.loopLimit = loopLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public String getNetwork() {
        return this.network;
    }

    /**
     * Limited when any cap is reached, for example loopLimit 4 with loopCount 4, or timeLimit 30
     * with 31 whole seconds since the first load.
     */
    public boolean isLimited() {
        boolean loopLimitReached = this.loopLimit > 0 && this.loopCount >= this.loopLimit;
        boolean timeLimitReached = false;
        // Without this guard, a timeLimit of -1 would mark the strategy limited as soon as a load
        // is stamped, since every elapsed time exceeds it.
        if (this.timeLimit > 0) {
            timeLimitReached |= this.isTimeLimited();
        }
        boolean successLimitReached = this.isSuccessReached();
        boolean limited = loopLimitReached | timeLimitReached | successLimitReached;
        // The success-capped strategy also logs its success counters.
        if (StringDecoder.decode(new byte[]{}, "").equals(strategy)) {
            Log.v(
                    TAG,
                    StringDecoder.decode(new byte[]{}, "")
                            + adType
                            + StringDecoder.decode(new byte[]{}, "")
                            + strategy
                            + StringDecoder.decode(new byte[]{}, "")
                            + limited
                            + StringDecoder.decode(new byte[]{}, "")
                            + timeLimitReached
                            + StringDecoder.decode(new byte[]{}, "")
                            + loopCount
                            + StringDecoder.decode(new byte[]{}, "")
                            + loopLimit
                            + StringDecoder.decode(new byte[]{}, "")
                            + successCount
                            + StringDecoder.decode(new byte[]{}, "")
                            + successLimit
            );
        } else {
            Log.v(
                    TAG,
                    StringDecoder.decode(new byte[]{}, "")
                            + adType
                            + StringDecoder.decode(new byte[]{}, "")
                            + strategy
                            + StringDecoder.decode(new byte[]{}, "")
                            + limited
                            + StringDecoder.decode(new byte[]{}, "")
                            + timeLimitReached
                            + StringDecoder.decode(new byte[]{}, "")
                            + loopCount
                            + StringDecoder.decode(new byte[]{}, "")
                            + loopLimit
            );
        }
        return limited;
    }

    public void setAdType(String str) {
        this.adType = str;
    }

    public String getCallbackKey() {
        return this.callbackKey;
    }

    /**
     * The first load of a cycle opens the time window that isTimeLimited measures; later loads
     * keep that start.
     */
    public void onLoaded() {
        this.loopCount++;
        if (this.firstLoadTime == 0) {
            this.firstLoadTime = System.currentTimeMillis();
        }

        // Only the decoded strategy counts successes, and it saves the new total under
        // getCountKey() straight away.
        if (StringDecoder.decode(new byte[]{}, "").equals(this.strategy)) {
            this.successCount ++;
            AppUtils.setIntPref(this.context , this.getCountKey() , this.successCount);
        }
    }

    /**
     * A failure opens a new cycle: the loop count and time window restart, while successCount is
     * kept.
     */
    public void onFailed() {
        this.loopCount = 0;
        this.firstLoadTime = 0;
    }

    public void setCallbackKey(String str) {
        this.callbackKey = str;
    }

    public void setNetwork(String str) {
        this.network = str;
    }

    public void setBidPrefix(String str) {
        this.bidPrefix = str;
    }

    public void setStrategy(String str) {
        this.strategy = str;
    }

    /**
     * Lookahead: with loopLimit 5, loopCount 4 already gives true. Unlike isLimited, this method
     * does not check the time cap.
     */
    public boolean shouldLoad() {
        boolean limited = false;
        boolean hasLoopLimit = this.loopLimit > 0;
        if (hasLoopLimit) limited = this.loopCount >= this.loopLimit - 1;

        boolean successLimitReached = this.isSuccessReached();
        boolean late = limited || successLimitReached;
        if(StringDecoder.decode(new byte[]{}, "").equals(strategy)){
            Log.v(TAG, strategy + StringDecoder.decode(new byte[]{}, "") + late +StringDecoder.decode(new byte[]{}, "") + loopCount + StringDecoder.decode(new byte[]{}, "") + loopLimit+StringDecoder.decode(new byte[]{}, "") + successCount+StringDecoder.decode(new byte[]{}, "") + successLimit);
        }else{
            Log.v(TAG, strategy + StringDecoder.decode(new byte[]{}, "") + late +StringDecoder.decode(new byte[]{}, "") + loopCount + StringDecoder.decode(new byte[]{}, "") + loopLimit);
        }
        return late;
    }

}
