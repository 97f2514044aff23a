package response;

import annotation.Nullable;
import http.MediaType;
import http.ResponseBody;
import stream.ByteSource;

public final class SourceResponseBody extends ResponseBody {
    private final @Nullable String contentTypeString;
    private final long contentLength;
    private final ByteSource source;

    public SourceResponseBody(@Nullable String contentTypeString, long contentLength, ByteSource source) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override public long contentLength() {
        return contentLength;
    }
    @Override public MediaType contentType() {
        return contentTypeString != null ? MediaType.parse(contentTypeString) : null;
    }
    @Override public ByteSource source() {
        return source;
    }
}
