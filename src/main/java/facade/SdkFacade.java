/*
 * Static pass-through to the AdLoopManager singleton covering readiness checks, listener
 * registration, showing an ad on an activity and loading ad definitions from a JSON array.
 */
package facade;

import android.app.Activity;

import ads.core.PricedAdListener;

import ads.manager.AdLoopManager;

import org.json.JSONArray;

public class SdkFacade {

    private static SdkFacade INSTANCE = null;

    static {
        INSTANCE = new SdkFacade();
    }

    public static boolean isEnabled(String mediatorId) {
        return AdLoopManager.getInstance().isAnyReady(mediatorId);
    }

    /**
     * Despite the name, this only replaces the listener on the shared AdLoopManager.
     */
    public static void logEvent(PricedAdListener listener) {
        AdLoopManager.getInstance().setListener(listener);
    }

    public static void showPopup(Activity activity, String mediatorId) {
        AdLoopManager.getInstance().show(activity, mediatorId);
    }

    public static void logEvents(JSONArray array) {
        AdLoopManager.getInstance().loadAdsFromJson(array);
    }
}
