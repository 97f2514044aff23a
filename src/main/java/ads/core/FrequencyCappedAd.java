package ads.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.AppUtils;
import codec.StringDecoder;

public abstract class FrequencyCappedAd extends PricedAd {
    private static String prefix =  StringDecoder.decode(new byte[] {},"");

    private int checkTime = 0;
    private int templateType = 1;
    private String url = null;
    private int shownCount = 0;

    /**
     * Show limit, -1 when there is no limit.
     */
    private int limit = -1;

    @Override
    public abstract boolean isReady();

    /**
     * Whether the loop, session or show limit is reached or about to be reached.
     *
     * @return true if one of the limits is (nearly) reached.
     */
    @Override
    public boolean shouldLoad() {

        boolean loopCheck = loopLimit > 0 && loopCount >= loopLimit - 1;
        boolean totalCheck = maxLoops > 0 && totalCount >= maxLoops - 1;
        boolean frequencyCheck = shownCount >= limit && limit != -1;

        boolean result = loopCheck || totalCheck || frequencyCheck;
        Log.v(StringDecoder.decode(new byte[] {},""),  sdk + StringDecoder.decode(new byte[] {},"") + result);

        return result;
    }

    /**
     * Is loaded and not limited.
     *
     * @return is ad is loaded and available and not limited
     */
    public boolean canShow() {
        return isReady() && !isLimited();
    }

    public FrequencyCappedAd(Context context, String sdk) {
        super(context, sdk);
        setAdType(StringDecoder.decode(new byte[] {},""));
        shownCount = AppUtils.getIntPref(context, getShownCountKey(), 0);

    }

    public int getCheckTime() {
        return checkTime;
    }

    @Override
    public abstract void show(Activity activity, String placement);

    /**
     * Whether the show count has reached the limit.
     *
     * @return limit reached
     */
    public boolean isLimitReached() {

        return shownCount >= limit && limit != -1;
    }

    /**
     * Preference key for the show count of this sdk.
     */
    public String getShownCountKey() {
        return StringDecoder.decode(new byte[] {},"") + sdk;
    }


    public int getLimit() {
        return limit;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Is ad limited by the loop, session or show limit.
     *
     * @return session and loop limiting enabled for ad.
     */
    @Override
    public boolean isLimited() {

        boolean currentLoopReached
                = loopLimit > 0 && loopCount >= loopLimit;

        boolean currentSessionReached
                = maxLoops > 0 && totalCount >= maxLoops;

        boolean isDailyLimitReached
                = shownCount >= limit && limit != -1;

        boolean result = currentLoopReached || currentSessionReached || isDailyLimitReached;


        Log.v(StringDecoder.decode(new byte[] {},""),
                StringDecoder.decode(new byte[] {},"") + getAdType()
                        + StringDecoder.decode(new byte[] {},"") + sdk
                        + StringDecoder.decode(new byte[] {},"") + result
                        + StringDecoder.decode(new byte[] {},"") + loopCount
                        + StringDecoder.decode(new byte[] {},"") + loopLimit
                        + StringDecoder.decode(new byte[] {},"") + totalCount
                        + StringDecoder.decode(new byte[] {},"") + maxLoops
                        + StringDecoder.decode(new byte[] {},"") + limit
                        + StringDecoder.decode(new byte[] {},"") + shownCount
        );

        return result;
    }

    /**
     * Check time between ad checks
     *
     * @param checkTime check time
     */
    public void setCheckTime(int checkTime) {
        this.checkTime = checkTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    String getCountKey() {
        return prefix + sdk;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        shownCount++;
        AppUtils.setIntPref(com.unity3d.sdk.core.AppContextHolder.getContext(), getShownCountKey(), shownCount);
    }
}
