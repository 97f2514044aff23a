package callback;

import app.session.model.RawResponse;

// Receives the server's reply to one request, on the main thread.
public interface ResultCallback {
    /**
     * This is called at most once per request, and not at all if the connection is lost before the
     * reply.
     */
    void onResult(RawResponse result);
}
