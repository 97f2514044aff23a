/*
 * Checks the facade's queries against the device state that Robolectric supplies: the locale's
 * country and language, a numeric id, the device JSON's sdk field, the clock, and a permission
 * that reads true once granted. It then checks the callback forms, which log each value in
 * parentheses under their tag.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.game.GameActivity;

import com.unity3d.sdk.scar.v1920.AdsApiFacade;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeQueryTest {

    @Test
    public void queriesAnswerTheGameDirectlyAndThroughItsCallbacks() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        String country = Locale.getDefault().getCountry();
        assertEquals(country, AdsApiFacade.ctCode());
        assertTrue(AdsApiFacade.ctLgCode().startsWith(Locale.getDefault().getLanguage()));
        // parseLong throws if the id is not a decimal number, which fails the test.
        Long.parseLong(AdsApiFacade.gUID());
        assertEquals(35, new JSONObject(AdsApiFacade.gDevice()).getInt("sdk"));
        // A margin of one minute allows for the two clocks being read at different moments.
        assertTrue(Math.abs(AdsApiFacade.stMilisLong() - System.currentTimeMillis()) < 60000);
        assertFalse(AdsApiFacade.hPermission(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AdsApiFacade.hPermission(Manifest.permission.CAMERA));

        JsBridge.callbackCountry(null);
        JsBridge.callbackLong(null);
        // The callbacks log in call order, so entry 0 is the country and entry 1 is the time.
        assertEquals("(" + country + ")", ShadowLog.getLogsForTag("ExportJavaFunction").get(0).msg);
        // The parentheses are stripped before the time is parsed as milliseconds.
        long serverTime = Long.parseLong(ShadowLog.getLogsForTag("ExportJavaFunction").get(1).msg.replaceAll("[()]", ""));
        assertTrue(Math.abs(serverTime - System.currentTimeMillis()) < 60000);
    }
}
