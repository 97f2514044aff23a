/*
 * Checks that notifyInitialized calls onSuccess only on callbacks registered under the given app
 * id, even while each unregisters itself inside that call. A second notice for the same id reaches
 * none of them.
 */
package sdkinit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SdkManagerTest {

    // The Bigo ads waiting for the SDK unregister themselves when told it started (ads6.BigoSplashAd.onSuccess).
    @Test
    public void everyAdWaitingForItsAppIdHearsTheStartWhileTheyUnregister() {
        final List<String> started = new ArrayList<>();
        for (final String name : new String[]{"splash-1", "splash-2", "other"}) {
            // other registers under a different id, so its name must never appear in started.
            final String appId = name.equals("other") ? "other-app" : "bigo-app";
            SdkManager.getInstance().register(appId, new SdkInitCallback() {
                @Override
                public void onSuccess() {
                    SdkManager.getInstance().unregister(appId, this);
                    started.add(name);
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
        SdkManager.getInstance().notifyInitialized("bigo-app");
        // Both bigo-app callbacks unregistered during the first notice, so this one finds none;
        // otherwise each name would appear twice.
        SdkManager.getInstance().notifyInitialized("bigo-app");
        assertEquals(Arrays.asList("splash-1", "splash-2"), started);
    }
}
