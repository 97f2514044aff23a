/*
 * Wraps an already-open BufferedSource as an OkHttp ResponseBody, reporting a stored length and a
 * content type parsed from a stored string.
 */
package response;

import androidx.annotation.Nullable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class SourceResponseBody extends ResponseBody {
    private final @Nullable String contentTypeString;
    private final long contentLength;
    private final BufferedSource source;

    public SourceResponseBody(@Nullable String contentTypeString, long contentLength, BufferedSource source) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = source;
    }

    /**
     * Returned unchanged; OkHttp treats -1 as an unknown length.
     */
    @Override public long contentLength() {
        return contentLength;
    }
    @Override public MediaType contentType() {
        // Parsed again on each call, and MediaType.parse also returns null for a string it cannot
        // parse.
        return contentTypeString != null ? MediaType.parse(contentTypeString) : null;
    }
    @Override public BufferedSource source() {
        // The same source instance is returned on every call, so its bytes can be read only once.
        return source;
    }
}
