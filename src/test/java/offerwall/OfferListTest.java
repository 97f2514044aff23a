package offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.JsBridge;
import app.session.ServerHarness;

@RunWith(RobolectricTestRunner.class)
public class OfferListTest extends ServerHarness {

    // The game queries the offer list from the game server, gets it back, then clicks an offer.
    @Test
    public void offerListReachesTheGameAndAClickBuildsTheOfferLink() {
        server.answer("network", "{\"code\":0,\"data\":[{\"id\":\"offer-1\",\"price\":0.5,\"fileSize\":"
                + "\"https://store.example/offer-1\",\"deepLink\":\"https://click.example/offer-1\",\"icon\":\"icon-1\"}]}");
        startGame();
        // The network name given here must reach the server's request.
        JsBridge.postBTwo("wall", "net-a", 5);
        // The reply arrives off the test thread, so the test polls until the game has been called.
        waitFor(() -> lastCall("onReward") != null);
        // the list's JSON keys are blank hidden strings: each object keeps the last value put, the offer's icon
        assertTrue(lastCall("onReward"), lastCall("onReward").contains("\"exchange\",\"{\\\"\\\":[{\\\"\\\":\\\"icon-1\\\"}]}\""));
        assertTrue(lastRequest("network"), lastRequest("network").contains("\"net-a\""));

        // the click builds the offer's link up to its system property placeholder, whose key is a blank hidden
        // string: System.getProperty refuses it, and the browser is not opened
        JsBridge.postGTwo("offer-1");
        // The click's work is posted, so the exception surfaces only when the main looper runs it.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the blank property key was accepted");
        } catch (IllegalArgumentException e) {
            // This is System.getProperty's own message for an empty key.
            assertEquals("key can't be empty", e.getMessage());
        }
    }

    // An empty reply to the list query is passed over, and the next reply still reaches the game.
    @Test
    public void anEmptyOfferListReplyIsPassedOver() {
        server.answer("network", "");
        startGame();
        JsBridge.postBTwo("wall", "net-a", 5);
        // An empty reply reaches the game with nothing, so only the request can be awaited.
        waitFor(() -> lastRequest("network") != null);
        // Even a reply with a nonzero code reaches the game.
        server.answer("network", "{\"code\":2,\"message\":\"later\"}");
        JsBridge.postBTwo("wall", "net-a", 6);
        waitFor(() -> lastCall("onReward") != null);
    }
}
