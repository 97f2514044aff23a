/*
 * Caps how often one network's ads are shown by counting impressions per loop and in total. The
 * total is stored in an int preference keyed by a prefix plus the network name and reloaded in the
 * constructor, while the loop count lives only in memory. Subclasses supply availability; canShow
 * joins it with isLimited, and recordImpression must be called after each show so the counts move.
 * Show and display times are stored separately under a key built from the id.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.analytics.Analytics;
import app.ads.AppUtils;
import codec.StringDecoder;

public abstract class FrequencyCapper {
    /**
     * Joined with the id in getIdKey to form the timestamp preference key.
     */
    public static String idPrefix;
    private static String keyPrefix;
    private static String TAG = "";
    private Context context;
    /**
     * Any value of 0 or less turns the limit off, because each check first tests that the limit is
     * greater than 0.
     */
    private int totalLimit = -1;
    private int loopLimit = -1;
    private int totalCount = 0;
    /**
     * Kept only in memory, so a new instance starts its loop at zero while totalCount is restored
     * from storage.
     */
    private int loopCount = 0;
    /**
     * In-memory time of the last impression; isLimited logs the time elapsed since then but
     * decides on counts alone.
     */
    private long lastShownTime = 0;
    private String sdk = "";
    private String id = "";
    /**
     * When set, the next recordImpression clears loopCount after counting that impression, then
     * clears the flag.
     */
    private boolean loopResetFlag = false;

    public abstract Activity getCurrentActivity();

    public abstract boolean isAvailable();

    public abstract boolean isInitialized();

    static {
        String empty = "";
        keyPrefix = empty;
        idPrefix = empty;
        TAG = StringDecoder.decode(new byte[]{}, "");
        keyPrefix = StringDecoder.decode(new byte[]{}, "");
        idPrefix = StringDecoder.decode(new byte[]{}, "");
    }

    public FrequencyCapper(Context context, String sdk) {
        this.context = context;
        this.sdk = sdk;
        // Restores the stored total so the total limit holds across restarts; it reads 0 when
        // nothing is stored yet.
        this.totalCount = AppUtils.getIntPref(context, storageKey(), 0);
    }

    /**
     * One key per network name, so instances with the same sdk read and overwrite the same stored
     * total.
     */
    private String storageKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix);
        sb.append(this.sdk);
        return sb.toString();
    }

    private void saveCount() {
        AppUtils.setIntPref(this.context, storageKey(), this.totalCount);
    }

    // True when the next impression would reach the loop or total limit.
    public boolean isLimitReached() {
        int i = this.loopLimit;
        // Example: with loopLimit 3 and loopCount 2, 2 >= 2 gives true, while isLimited stays
        // false until loopCount reaches 3.
        boolean isArriveLoopLimit = i > 0 && this.loopCount >= i - 1;
        int i2 = this.totalLimit;
        boolean isArriveTotalLimit = i2 > 0 && this.totalCount >= i2 - 1;
        boolean result = isArriveLoopLimit || isArriveTotalLimit;
        StringBuilder sb = new StringBuilder();
        sb.append(this.sdk);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(result);
        Log.v(TAG, sb.toString());
        return result;
    }

    public boolean canShow() {
        // The && skips isLimited and its logging when the subclass reports the ad as not
        // available.
        return isAvailable() && !isLimited();
    }

    public void recordDisplay(Activity currentActivity, int placement_id, int ad_width, int ad_height, int roundedPrice) {
        // Stores the current wall-clock time under getIdKey(), using the context from
        // AppContextHolder rather than the one given to the constructor.
        AppUtils.setLongPref(com.unity3d.sdk.core.AppContextHolder.getContext(), getIdKey(), System.currentTimeMillis());
    }

    public void setLoopLimit(int loopLimit) {
        this.loopLimit = loopLimit;
    }

    public void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
    }

    public String getId() {
        return this.id;
    }

    public boolean isLimited() {
        long now = System.currentTimeMillis();
        int i = this.totalLimit;
        // Example: totalLimit 5 with totalCount 5 gives true; with totalLimit -1, only the loop
        // count can block.
        boolean isTotalOver = i > 0 && this.totalCount >= i;
        int i2 = this.loopLimit;
        boolean isLoopLimit = i2 > 0 && this.loopCount >= i2;
        boolean result = isTotalOver || isLoopLimit;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.sdk);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(result);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(now - this.lastShownTime);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.totalCount);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.totalLimit);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.loopCount);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(this.loopLimit);
        Log.v(TAG, sb.toString());
        return result;
    }

    public void recordLastShown() {
        // Writes to the same key as recordDisplay, so whichever of the two runs last sets the
        // stored time.
        AppUtils.setLongPref(com.unity3d.sdk.core.AppContextHolder.getContext(), getIdKey(), System.currentTimeMillis());
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void resetLoopCount() {
        // Changes neither totalCount nor storage.
        this.loopCount = 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdKey() {
        // Until setId is called, the key uses the default id.
        StringBuilder sb = new StringBuilder();
        sb.append(idPrefix);
        sb.append(this.id);
        return sb.toString();
    }

    public void setLoopResetFlag(boolean loopResetFlag) {
        this.loopResetFlag = loopResetFlag;
    }

    public void recordImpression() {
        // Counts first, then resets: with loopCount 2 and the flag set, loopCount goes to 3 and
        // then to 0, while totalCount still rises by one.
        this.loopCount++;
        this.totalCount++;
        this.lastShownTime = System.currentTimeMillis();
        if (this.loopResetFlag) {
            resetLoopCount();
            this.loopResetFlag = false;
        }
        // Only totalCount is stored; loopCount and lastShownTime stay in memory.
        saveCount();
    }

    public void reset() {
        // Leaves lastShownTime and loopResetFlag as they are.
        this.loopCount = 0;
        this.totalCount = 0;
        saveCount();
    }

    protected void reportEvent(String value, String currency, String transaction_id, String affiliation, String coupon, double price, String itemBrand, String itemCategory, String itemVariant, String itemListPosition) {
        // Passes all ten arguments unchanged to the analytics purchase record, so subclasses can
        // log revenue with it.
        Analytics.recordDetailedPurchase(value, currency, transaction_id, affiliation, coupon, price, itemBrand, itemCategory, itemVariant, itemListPosition);
    }
}
