/*
 * Calls the facade's action entries on a started GameActivity and checks their effects once the
 * posted tasks have run. Events reach the analytics log as a name and a map, and opening a page
 * starts a VIEW intent for that URL. The vibration case only checks that a pattern holding a
 * decimal raises nothing.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.game.GameActivity;

import codec.StringDecoder;
import com.unity3d.sdk.scar.v1920.AdsApiFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeActionTest {

    @Test
    public void actionCallsRunTheTasksTheyPost() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AdsApiFacade.onCase("level_up");
        AdsApiFacade.onCaseDictionary("shop_open", Collections.singletonMap("item", "sword"));
        AdsApiFacade.opWebPage("https://example.com/news");
        // The calls post their work to the main thread, so nothing is logged or started until the
        // looper idles.
        ShadowLooper.idleMainLooper();

        List<String> recorded = ShadowLog.getLogsForTag("AnalyticsBackend").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        // An event sent without a dictionary is logged with an empty map.
        assertTrue(recorded.toString(), recorded.contains("level_up {}"));
        assertTrue(recorded.toString(), recorded.contains("shop_open {item=sword}"));
        // getNextStartedActivity returns the intent the page call started on this activity, or
        // null if none was started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/news"), opened.getData());
    }

    // A vibration pattern holding a decimal is refused quietly (the pattern's key as the app reads it: a hidden string).
    @Test
    public void aVibrationPatternWithADecimalIsRefused() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // The key is decoded at run time by the app's own decoder, so the test uses it exactly as
        // the app reads it.
        String key = StringDecoder.decode(new byte[]{73, 89, 68, 68, 0, 69, 87}, "");
        JsBridge.postBEvent("{\"" + key + "\":[100,2.5]}", -1);
        // No assertion follows: the test passes as long as handling the pattern throws nothing.
        ShadowLooper.idleMainLooper();
    }
}
