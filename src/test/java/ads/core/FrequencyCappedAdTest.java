/*
 * Checks under Robolectric that a rewarded adapter's show limit is off until set, is reached after
 * the set number of onLoaded calls, and still holds for a new adapter of the same name.
 */
package ads.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.rewarded.RewardedAdAdapter;
import app.game.GameActivity;

/**
 * The show limit of the interactive reward ads (ads.manager.AdLoopManager's entries): -1 is no limit, the count of
 * shows is kept across starts.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequencyCappedAdTest {

    @Test
    public void showLimitEndsTheLoopOnlyWhenSetAndIsKept() {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        RewardedAdAdapter ad = new RewardedAdAdapter(game, "page");
        assertFalse("no limit", ad.shouldLoad());
        ad.setLimit(2);
        // Each onLoaded counts one show: with a limit of 2, the first leaves isLimited false and
        // the second makes it true.
        ad.onLoaded();
        assertFalse(ad.isLimited());
        ad.onLoaded();
        assertTrue(ad.isLimited());
        assertTrue(ad.shouldLoad());

        // A new adapter under the same name starts from the kept count of 2, so it is not ready
        // before anything loads on it.
        RewardedAdAdapter again = new RewardedAdAdapter(game, "page");
        again.setLimit(2);
        assertFalse(again.isReady());
    }
}
