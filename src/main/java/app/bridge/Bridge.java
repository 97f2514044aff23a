/*
 * Provides one shared facade that forwards each call to the AdManager singleton, fetching it anew
 * on every call. Callers pass in a listener, unit config, unit ids and screen placement, and the
 * bridge forwards them unchanged.
 */
package app.bridge;

import ads.unit.AdManager;

import android.app.Activity;
import android.os.Build;

public class Bridge {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final Bridge instance = new Bridge();

    private Bridge() {
    }

    public static Bridge getInstance() {
        return instance;
    }

    public void addListener(final EventListener listener) {
        AdManager.getInstance().setListener(listener);
    }

    public void startUnit(String unitId) {
        AdManager.getInstance().startUnit(unitId);
    }

    public void stopUnit(String unitId) {
        AdManager.getInstance().stopUnit(unitId);
    }

    public void destroyUnit(String unitId) {
        AdManager.getInstance().destroyUnit(unitId);
    }

    public void parseUnitConfig(String config) {
        // Only supported on API level 21 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On older devices the config is dropped silently, with no error or listener callback.
            return;
        }
        AdManager.getInstance().parseConfig(config);
    }

    /**
     * Activity, unit id, position and size pass straight through with no checks here.
     */
    public void showAd(Activity activity, String unitId, int x, int y, int width, int height) {
        AdManager.getInstance().showUnit(activity, unitId, x, y, width, height);
    }
}
