package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.JsBridge;
import app.session.ServerHarness;

@RunWith(RobolectricTestRunner.class)
public class ExchangeServiceTest extends ServerHarness {

    // Job: the exchange shop's rules and order list reach the game; an exchange and a code the server refuses come
    // back to the game with the server's status and message.
    @Test
    public void exchangeRulesOrdersAndRefusedExchangesReachTheGame() throws Exception {
        // Answers are set before startGame because the catalog ("productIds") is the session's
        // first request after login and is asked only once.
        server.answer("productIds", "{\"code\":0,\"data\":{\"exchange\":[{\"id\":3,\"title\":\"gold\",\"type\":1,"
                + "\"goods\":{\"video\":2}}]}}");
        server.answer("count", "{\"code\":2,\"message\":\"not granted\"}");
        server.answer("", "{\"code\":0,\"data\":[{\"id\":9,\"amount\":5,\"status\":3,\"title\":\"gold\","
                + "\"reward\":{\"id\":3,\"type\":1},\"code\":{\"code\":\"X1\"}}]}");
        startGame();
        // The list's key in the game's JSON is a hidden string: no types are read, and the shop asks for all.
        JsBridge.parseIntArray("{}");
        waitFor(() -> lastCall("canShow") != null);
        // canShow gets the rules as a JSON string argument. The server's "goods" object reaches
        // the game as "condition".
        JSONObject rule = new JSONArray(lastValue("canShow")).getJSONObject(0);
        assertEquals(3, rule.getInt("id"));
        assertEquals(2, rule.getJSONObject("condition").getInt("video"));

        JsBridge.forwardQh();
        waitFor(() -> lastCall("isLocked") != null);
        JSONObject order = new JSONArray(lastValue("isLocked")).getJSONObject(0);
        assertEquals(9, order.getInt("id"));
        assertEquals(3, order.getInt("count"));
        assertEquals("X1", order.getString("code"));

        // Exchanges rule 3. The server answers with code 2, which reaches isPending as status,
        // with the rule id as count and the message as err.
        JsBridge.setMapByIndex(3, "{\"address\":\"a\"}");
        waitFor(() -> lastCall("isPending") != null);
        JSONObject refused = new JSONObject(lastValue("isPending"));
        assertEquals(2, refused.getInt("status"));
        assertEquals(3, refused.getInt("count"));
        assertEquals("not granted", refused.getString("err"));

        // Clears the game's logged calls, so the next wait sees the code's answer and not the
        // earlier isPending from the exchange.
        ShadowLog.reset();
        JsBridge.forwardK(3, "CODE-1");
        waitFor(() -> lastCall("isPending") != null);
        // The code request also carries a "count" field, so the same refusing answer (code 2)
        // applies to it.
        assertTrue(lastRequest("count"), lastRequest("count").contains("CODE-1"));
        assertEquals(2, new JSONObject(lastValue("isPending")).getInt("status"));
    }
}
