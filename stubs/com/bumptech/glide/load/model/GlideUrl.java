// Stand-in for Glide's GlideUrl: a URL with its headers, used as a load's source key.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class GlideUrl implements Key {

    private final String url;
    private final Headers headers;

    public GlideUrl(URL url) {
        this(url.toString());
    }

    public GlideUrl(String url) {
        this(url, Headers.DEFAULT);
    }

    public GlideUrl(String url, Headers headers) {
        this.url = url;
        // A null headers argument becomes no headers here; Glide's own GlideUrl rejects null
        // headers and an empty URL.
        this.headers = headers != null ? headers : Headers.DEFAULT;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && url.equals(((GlideUrl) o).url) && getHeaders().equals(((GlideUrl) o).getHeaders());
    }

    @Override
    public int hashCode() {
        return 31 * url.hashCode() + getHeaders().hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
