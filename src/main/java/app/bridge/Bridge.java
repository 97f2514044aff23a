package app.bridge;

import ads.unit.AdManager;

import android.app.Activity;
import android.os.Build;

public class Bridge {
    private static final Bridge instance = new Bridge();

    private Bridge() {
    }

    public static Bridge getInstance() {
        return instance;
    }

    public void addListener(final EventListener listener) {
        AdManager.getInstance().setListener(listener);
    }

    public void setUserId(String userId) {
        AdManager.getInstance().startUnit(userId);
    }

    public void setAppKey(String appKey) {
        AdManager.getInstance().stopUnit(appKey);
    }

    public void setChannel(String channel) {
        AdManager.getInstance().destroyUnit(channel);
    }

    public void setDeviceToken(String token) {
        // Only supported on API level 21 and above
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        AdManager.getInstance().parseConfig(token);
    }

    public void showAd(Activity activity, String unitId, int position, int x, int y, int duration) {
        AdManager.getInstance().showUnit(activity, unitId, position, x, y, duration);
    }
}
