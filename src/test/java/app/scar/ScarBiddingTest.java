package app.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.core.PricedAdListener;
import ads3.AdManager;
import alnevel.AdsSdk;
import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class ScarBiddingTest {

    // The bidding network's SCAR rewarded ad collects its signal, loads with it, shows with its reward, and
    // loads again with a new signal. (Which ready video the game's call shows is the mediation's choice by price.)
    @Test
    public void scarRewardedLoadsWithItsSignalShowsAndLoadsAgain() {
        // The ads load and show against a live activity.
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // the settings map is read under blank hidden keys (none is stored): hand the bidding network's app id and
        // key to the entry that the ads start (app.ads.AdManager.initSdks) calls with it
        AdManager.getInstance().configure(Collections.singletonMap("", "scar-unit"));
        final List<String> events = new ArrayList<>();
        // Records each listener method name in call order, whatever its arguments.
        AdManager.getInstance().setListener((PricedAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PricedAdListener.class}, (proxy, method, args) -> events.add(method.getName())));
        // Lets the first load, with its signal, finish before readiness is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getInstance().isReady());

        AdsSdk.showOfferwall(activity, "level_end");
        shadowOf(Looper.getMainLooper()).idle();
        // One show gives exactly this sequence: shown, rewarded, then closed.
        assertEquals(Arrays.asList("onAdShown", "onRewarded", "onAdClosed"), events);
        // Ready again, because closing started a new load.
        assertTrue(AdManager.getInstance().isReady());
        List<String> signals = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkAdapter")) {
            // Each signal's query id differs, so it is masked to let the two log lines compare
            // equal.
            signals.add(item.msg.replaceAll("rewarded:[-0-9a-f]+", "rewarded:<query>"));
        }
        // Two signals: one for the first load and one for the reload after the show.
        assertEquals(Collections.nCopies(2, "signals {\"scar-unit\":\"rewarded:<query>\"}"), signals);
    }
}
