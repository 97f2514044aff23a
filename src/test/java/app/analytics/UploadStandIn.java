package app.analytics;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Test stand-in for the event-upload server (v1 and v2 uploaders): an HTTP server on 127.0.0.1 at an ephemeral
// port that keeps each request as "METHOD /path?query body" and answers every one with an empty JSON object
// (the protocol's JSON keys are hidden strings). A test starts it, hands the app url(), and stops it.
final class UploadStandIn {
    /**
     * Synchronized because the handler runs on the server's dispatcher thread, not the test's.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    private UploadStandIn() throws IOException {
        // Port 0 takes a free ephemeral port; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The whole body is read before answering, so the request is logged complete.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The exact length has to be sent before the body is written; the try-with-resources
            // close then ends the exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    static UploadStandIn start() throws IOException {
        return new UploadStandIn();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }
}
