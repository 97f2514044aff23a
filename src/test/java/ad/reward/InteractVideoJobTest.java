package ad.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.core.PricedAd;
import ads.core.PricedAdListener;
import ads.rewarded.RewardedAdAdapter;
import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class InteractVideoJobTest {

    // The interactive page of a rewarded ad, on the game's activity.
    @Test
    public void rewardedAdPageStopsInItsHeaderWhileItsCountdownStillRewards() {
        // A resumed GameActivity, so the dialog has a live activity to show on.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Records the callbacks in order; final so the anonymous listener can add to it.
        final List<String> events = new ArrayList<>();
        PricedAdListener listener = new PricedAdListener() {
            public void onAdLoaded(PricedAd ad) { events.add("loaded"); }
            public void onAdFailed(PricedAd ad) { events.add("failed"); }
            public void onAdShown(PricedAd ad) { events.add("shown"); }
            public void onAdClosed(PricedAd ad) { events.add("closed"); }
            public void onAdClicked(PricedAd ad) { events.add("clicked"); }
            public void onRewarded(PricedAd ad) { events.add("rewarded"); }
        };
        // The ad as AdLoopManager makes it; its fields come from JSON under hidden keys, so its own setters give them.
        RewardedAdAdapter ad = new RewardedAdAdapter(game.getApplication(), "interact");
        ad.setCheckTime(5);
        ad.setTemplateType(1);
        ad.setUrl("about:blank");
        // Handing the listener loads the page, which stops in its header at the text colour, a hidden string:
        // Color.parseColor("") (InteractView:158).
        assertThrows(StringIndexOutOfBoundsException.class, () -> ad.setListener(listener));
        // The dialog is built on the game's activity before the page stops, so it exists despite
        // the throw.
        assertSame(game, ((ContextWrapper) ad.dialog.getContext()).getBaseContext());

        // The countdown close, built before the stop, runs when the ad is shown: the reward comes after 5 s.
        ad.show(game, "interact");
        assertTrue(ad.dialog.isShowing());
        // Shown is reported at once, with no reward yet.
        assertEquals(Arrays.asList("shown"), events);
        // 4.9 s and then 5.1 s in all straddle the 5 s check time set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(Arrays.asList("shown"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The reward arrives only after the full check time.
        assertEquals(Arrays.asList("shown", "rewarded"), events);
    }
}
