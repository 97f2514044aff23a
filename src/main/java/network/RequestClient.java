package network;

import app.session.SessionManager;
import app.session.model.BaseModel;
import callback.ResultCallback;
import com.unity3d.sdk.core.SdkInitializer;

// Sends a request to the game server over the session's channel; the reply comes to the callback.
public class RequestClient {
    private static final RequestClient INSTANCE = new RequestClient();

    private RequestClient() {
    }

    public static RequestClient getInstance() {
        return INSTANCE;
    }

    // False when the request can't go out (no server configured).
    public boolean send(String route, BaseModel body, ResultCallback callback) {
        // Written with the shared Gson, so model fields go out under their FieldAlias names.
        String json = SdkInitializer.getGson().toJson(body);
        // The session's answer is returned as is.
        return SessionManager.getInstance().request(route, json, callback);
    }
}
