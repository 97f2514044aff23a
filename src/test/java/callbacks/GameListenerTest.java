/*
 * Checks that AdManager2 forwards rewarded and banner events to the game's script with the ad kind
 * ("rewarded" or "banner") as first argument. The test reads AdManager2's private forwarder fields
 * by reflection and calls them as the ads would. It then looks for the resulting script call in
 * the bridge's log. The activity must be set up and the bridge initialized before the forwarders
 * are called.
 */
package callbacks;

import static org.junit.Assert.*;

import ad.mediation.AdManager2;
import ads.JsBridge;
import ads.core.AdEventListener;
import ads.core.AdStrategyBase;
import app.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameListenerTest {

    /**
     * Reads a private field of the AdManager2 singleton by name; if the field is renamed,
     * getDeclaredField throws and the test fails.
     */
    private static Object forwarder(String name) throws Exception {
        Field field = AdManager2.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(AdManager2.getInstance());
    }

    /**
     * Matches the whole script string exactly, so argument order and quoting must agree.
     */
    private static boolean gameGot(String script) {
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream().anyMatch(log -> log.msg.equals(script));
    }

    @Test
    public void rewardedAndBannerEventsReachTheGameUnderTheirOwnKinds() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        JsBridge.init();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        // AdManager2 makes its ads only for ad types named by hidden strings: the test takes the forwarders it
        // hands its rewarded and banner ads, and reports through them what those ads report.
        AdStrategyBase video = new AdStrategyBase(RuntimeEnvironment.getApplication(), "") {
        };
        // The callback key becomes the script's second argument: "coins" gives
        // onAdRewarded("rewarded","coins").
        video.setCallbackKey("coins");
        ((AdEventListener) forwarder("rewardedCallback")).onAdRewarded(video);
        ((ads2.AdEventListener) forwarder("bannerCallback")).onAdLoaded("top");
        // Runs the posted work so both forwarded calls reach the log before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(gameGot("AdListener.onAdRewarded(\"rewarded\",\"coins\");"));
        assertTrue(gameGot("AdListener.onAdLoaded(\"banner\",\"top\");"));
    }
}
