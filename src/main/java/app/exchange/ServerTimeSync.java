/*
 * Singleton that keeps an offset between the device clock and the server clock. init seeds the
 * offset from local time, so it starts near zero, and registers for message type 8. Each such
 * message carries JSON whose positive timestamp replaces the server time and recomputes the
 * offset, which getOffsetTime subtracts from local time.
 */
package app.exchange;

import android.util.Log;
import messaging.ConfigLoader;
import messaging.MessageHandler;
import org.json.JSONObject;
import app.session.model.RawResponse;
import codec.StringDecoder;

public class ServerTimeSync
        implements MessageHandler {
    private static ServerTimeSync INSTANCE;

    // difference between the local clock and the server clock
    private long localSyncOffset = 0;


    private long serverTime;


    private void handleServerTime(String jsonString) {
        try {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            JSONObject json = new JSONObject(jsonString);
            // A missing field, a non-positive value or unparsable JSON leaves the previous offset
            // in place; errors are only printed.
            if (json.has(StringDecoder.decode(new byte[]{}, ""))) {
                long timestamp = json.getLong(StringDecoder.decode(new byte[]{}, ""));
                if (timestamp > 0) {
                    setServerTime(timestamp);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void init() {
        setServerTime(System.currentTimeMillis());


        ConfigLoader loader = ConfigLoader.getInstance();
        loader.register(this, 8);
    }


    public static ServerTimeSync getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ServerTimeSync();
        }
        return INSTANCE;
    }

    private long localTime() {
        return System.currentTimeMillis();
    }

    public long getOffsetTime() {
        // Example: if the server sent 1000 while the local clock read 1500, the offset is 500, and
        // a later local reading of 2000 returns 1500.
        return localTime() - localSyncOffset;
    }


    public void setServerTime(long timestamp) {
        serverTime = timestamp;
        localSyncOffset = localTime() - serverTime;
    }

    @Override
    public void onMessage(int msgType, Object payload) {
        if (msgType == 8) {
            RawResponse response = (RawResponse) payload;
            handleServerTime(response.json);
        }
    }
}
