package app.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.JsBridge;
import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingFacadeTest {

    // Job: billing connects when the game's activity is created, the game finds it ready, and it is released when
    // the activity is destroyed.
    @Test
    public void billingConnectsOnCreateAndIsReleasedOnDestroy() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Idled so the billing connection started at create has finished before readiness is
        // asked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JsBridge.checkGg());
        // Only the destroy at the end of the lifecycle releases billing.
        game.pause().stop().destroy();
        assertFalse(JsBridge.checkGg());
    }
}
