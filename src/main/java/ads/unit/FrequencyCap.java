/*
 * Decides whether an ad unit may be shown, based on a minimum gap in seconds since the last show
 * and a maximum show count; a limit of zero or less means no limit. The show count is stored in
 * int preferences under a shared prefix plus the unit id, so it survives restarts. The last show
 * time lives only in memory and starts at 0, so the first gap check after creation passes.
 * recordShow and reset update both the field and the stored count.
 */
package ads.unit;

import android.content.Context;
import android.util.Log;

import app.ads.AppUtils;

import codec.StringDecoder;

/**
 * 广告展示条件，包括播放间隔时间和最大播放次数，如果从来没有播放记录过，则无限制。
 */
public class FrequencyCap {
    private static String keyPrefix = StringDecoder.c(new byte[]{}, "");
    private final String TAG = StringDecoder.c(new byte[]{}, "");
    private Context context;
    // 播放间隔时间（秒）
    private long intervalSeconds = -1;
    // 最大播放次数
    private int maxCount = -1;
    // 最后一次播放的时间（毫秒）
    private long lastShownTime = 0;
    // 播放次数
    private int showCount = 0;
    // 对应的广告单元
    private String unitId = "";

    public FrequencyCap(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
        // The count is read once here; the interval and max count stay -1 until their setters run.
        this.showCount = AppUtils.getIntPref(context, prefKey(), 0);

    }

    /**
     * 是否受约束
     */
    private boolean isLimited() {
        long currentTime = System.currentTimeMillis();
        // 播放间隔限制
        boolean showTimeLimited = intervalSeconds > 0 && currentTime - lastShownTime <= intervalSeconds * 1000;

        // 播放次数限制
        boolean showCountLimited = maxCount > 0 && showCount >= maxCount;
        boolean limited = showTimeLimited || showCountLimited;

        Log.v(TAG, StringDecoder.c(new byte[]{}, "") + unitId
                + StringDecoder.c(new byte[]{}, "")
                + limited
                + StringDecoder.c(new byte[]{}, "")
                + (currentTime - lastShownTime)+                        StringDecoder.c(new byte[]{}, "")
                + intervalSeconds
                + StringDecoder.c(new byte[]{}, "")
                + showCount
                + StringDecoder.c(new byte[]{}, "")
                        + maxCount);
        return limited;
    }

    private String prefKey() {
        return keyPrefix + unitId;
    }

    private void saveCount() {
        AppUtils.setIntPref(context, prefKey(), showCount);
    }

    /**
     * 是否可以播放
     */
    public boolean canShow() {
        return !isLimited();
    }

    /**
     * 设置最大播放次数
     */
    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    /**
     * 设置播放间隔
     */
    public void setIntervalSeconds(int interval) {

        this.intervalSeconds = interval;
    }

    /**
     * 记录播放操作
     */
    public void recordShow() {
        showCount++;
        lastShownTime = System.currentTimeMillis();
        saveCount();
    }

    /**
     * 清除播放记录
     */
    public void reset() {
        showCount = 0;
        saveCount();
    }
}
