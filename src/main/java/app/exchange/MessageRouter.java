/*
 * Singleton handler that registers with ConfigLoader for message type 9 and dispatches each such
 * payload by its route string. One route parses the JSON both as SdkUserInfo and as a raw
 * JSONObject and gives both to PrivacyManager; another forwards the JSON to
 * ExchangeService.handleOrderUpdate. init must run before any message is routed here.
 */
package app.exchange;

import app.config.PrivacyManager;
import messaging.ConfigLoader;
import messaging.MessageHandler;
import org.json.JSONObject;
import app.ad.model.SdkAuthResult;
import app.session.model.RawResponse;
import codec.StringDecoder;

public class MessageRouter
        implements MessageHandler {
    private static MessageRouter INSTANCE;


    public void init() {
        ConfigLoader loader = ConfigLoader.getInstance();
        // The 9 matches the only type onMessage accepts; other types are ignored there.
        loader.register(this, 9);
    }

    private void updateUserInfo(String jsonString) {
        try {
            SdkAuthResult.SdkUserInfo info = com.unity3d.sdk.core.SdkInitializer.getGson().fromJson(jsonString, SdkAuthResult.SdkUserInfo.class);
            JSONObject json = new JSONObject(jsonString);

            PrivacyManager.getInstance().updateInfo(info, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void forwardOrderUpdate(String jsonString) {

        ExchangeService.getInstance().handleOrderUpdate(jsonString);


    }


    public static MessageRouter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessageRouter();
        }
        return INSTANCE;
    }


    @Override
    public void onMessage(int msgType, Object payload) {
        if (msgType == 9) {
            // A payload that is not a RawResponse, a null route, or a failing handler is caught
            // and only printed; a route matching neither string is ignored.
            try {
                RawResponse response = (RawResponse) payload;
                // dispatch by route
                String route = response.route;
                if (route.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    updateUserInfo(response.json);
                } else if (route.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    forwardOrderUpdate(response.json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
