package app.exchange;

import android.util.Log;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import codec.StringDecoder;

import java.io.IOException;

class HttpLogCallback implements HttpCallback {
    final ExchangeManager this$0;

    HttpLogCallback(ExchangeManager manager) {
        this.this$0 = manager;
    }

    @Override
    public void onFailure(HttpCall call, IOException ioe) {
        String msg = StringDecoder.decode(new byte[]{}, "");
        Log.v(StringDecoder.decode(new byte[]{}, ""), msg + ioe.getMessage());
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
