// Stand-in for Glide's HttpUrlFetcher: opens a URL's body over HttpURLConnection with the url's headers and a timeout.
package com.bumptech.glide.load.data;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;

public class HttpUrlFetcher implements DataFetcher<InputStream> {

    private final GlideUrl url;
    private final int timeoutMs;

    public HttpUrlFetcher(GlideUrl url, int timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public InputStream loadData() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.toURL().openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        int status = connection.getResponseCode();
        // A redirect that HttpURLConnection does not follow itself fails here, while Glide follows
        // such redirects itself.
        if (status / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + status + " for " + url);
        }
        return connection.getInputStream();
    }
}
