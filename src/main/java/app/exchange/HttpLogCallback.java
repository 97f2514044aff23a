/*
 * OkHttp callback for the click report that ExchangeManager.openExchange sends. It only logs: on
 * failure it appends the exception message, and on any response, whatever the status code, it
 * writes a fixed line.
 */
package app.exchange;

import android.util.Log;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import codec.StringDecoder;

import java.io.IOException;

class HttpLogCallback implements Callback {
    final ExchangeManager manager;

    HttpLogCallback(ExchangeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, IOException ioe) {
        String msg = StringDecoder.decode(new byte[]{}, "");
        Log.v(StringDecoder.decode(new byte[]{}, ""), msg + ioe.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
