/*
 * Checks that another package's foreground time is withheld as -1 while usage access is not
 * granted, and is reported in seconds once access is allowed. In the worked case, 90000 ms of
 * recorded usage comes back as 90.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;

import app.game.GameActivity;

import com.unity3d.sdk.scar.v1920.AdsApiFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeRulesTest {

    @Test
    public void foregroundTimeIsWithheldUntilUsageAccessIsGranted() {
        Robolectric.buildActivity(GameActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager appOps = shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE));
        // a device's default: usage access not granted (Robolectric allows every op)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // -1 cannot be a real time, which is always zero or more, so it marks the withheld answer.
        assertEquals(-1f, AdsApiFacade.lixTotalTimeForeground("com.other.game"), 0f);

        // Access is granted by setting the same op to allowed for this app's uid and package.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        long now = System.currentTimeMillis();
        // Adds one record for the package: first seen an hour ago, last seen now, with 90000 ms in
        // the foreground.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName("com.other.game")
                        .setFirstTimeStamp(now - 3600000).setLastTimeStamp(now).setTotalTimeInForeground(90000).build());
        // 90000 ms divided by 1000 gives 90 seconds, and the comparison allows no difference.
        assertEquals(90f, AdsApiFacade.lixTotalTimeForeground("com.other.game"), 0f);
    }
}
