/*
 * OkHttp callback for an upload request made by EventUploader2. Both methods clear requestInFlight
 * first so that another request can start. When the reply's code is 0, it passes the returned
 * sequence to updateSequence, sets running and calls flushNow. Any other code, or a null body,
 * shows a toast on the current activity instead, and parse errors are only printed.
 */
package app.analytics;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import codec.StringDecoder;
import com.unity3d.sdk.core.AppContextHolder;
import ui.UiUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback implements Callback {
    final EventUploader2 uploader;
    final String url;

    UploadCallback(EventUploader2 eventUploader2, String url) {
        this.uploader = eventUploader2;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.uploader.requestInFlight = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        StringBuilder sb;
        byte[] bytes;
        this.uploader.requestInFlight = false;
        try {
            String body = response.body().string();
            if (body != null) {
                JSONObject result = new JSONObject(body);
                // getLong throws if the code is missing or not numeric, and the outer catch then
                // just prints the error.
                long code = result.getLong(StringDecoder.decode(new byte[]{}, ""));
                if (code == 0) {
                    // The sequence sits inside a child object of the reply, not at its top level.
                    long sequence = result.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getLong(StringDecoder.decode(new byte[]{}, ""));
                    this.uploader.updateSequence(sequence);
                    this.uploader.running = true;
                    this.uploader.flushNow();
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + sequence);
                } else {
                    try {
                        sb = new StringBuilder();
                        bytes = new byte[]{};
                        // Wrapped so that a missing activity or a toast error cannot escape
                        // onResponse.
                        UiUtils.showToast(AppContextHolder.getCurrentActivity(), sb.append(StringDecoder.decode(bytes, "")).append(code).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    sb = new StringBuilder();
                    bytes = new byte[]{};
                    UiUtils.showToast(AppContextHolder.getCurrentActivity(), sb.append(StringDecoder.decode(bytes, "")).append(this.url).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.uploader.requestInFlight = false;
        }
    }
}
