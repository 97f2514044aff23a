/*
 * Checks that SourceResponseBody reports the given length, parses the charset from its type
 * string, reads its okio source as text, and has no content type when given null.
 */
package response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

public class SourceResponseBodyTest {

    @Test
    public void servesItsSourceAsAnOkHttpBody() throws Exception {
        // 6 is the UTF-8 byte count: one byte for h, two for é, three for llo.
        ResponseBody body = new SourceResponseBody("text/plain; charset=utf-8", 6, new Buffer().writeUtf8("h\u00e9llo"));
        assertEquals(6, body.contentLength());
        assertEquals(StandardCharsets.UTF_8, body.contentType().charset());
        assertEquals("h\u00e9llo", body.string());
        assertNull(new SourceResponseBody(null, -1, new Buffer()).contentType());
    }
}
