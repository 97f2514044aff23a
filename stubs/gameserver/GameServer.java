// Stand-in for the game server: a plain TCP server on the loopback address speaking the session's packets and frames
// (app.codec, see app.session.SessionManager). It logs every client in, answers each request by the shape of its body
// (the routes are hidden strings), never grants anything (orders are never paid, exchanges are refused), and pushes
// only what a caller hands to push(). Run: java -cp <classpath> gameserver.GameServer [port]
package gameserver;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import app.codec.FrameCodec;
import app.codec.PacketCodec;

public class GameServer {

    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicLong nextUid = new AtomicLong(1000);
    private final AtomicLong nextOrder = new AtomicLong(1);
    private volatile String adConfig;

    public GameServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("game server stand-in listening on " + server.getAddress());
    }

    // "host:port", the form the app's server setting takes.
    public String getAddress() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    // The ad config (JSON object) that the login reply carries as sdkInfo; none by default.
    public void setAdConfig(String json) {
        adConfig = json;
    }

    // The request bodies received so far, in order.
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void start() {
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Client client = new Client(server.accept());
                    clients.add(client);
                    client.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "GameServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        server.close();
        for (Client client : clients) {
            client.close();
        }
    }

    // Sends a push of the given bus message type to every logged-in client.
    public void push(int type, String route, String json) throws Exception {
        byte[] frame = FrameCodec.encode(0, FrameCodec.TYPE_RESPONSE, 0, route, json.getBytes(StandardCharsets.UTF_8));
        for (Client client : clients) {
            if (client.loggedIn) {
                client.send(PacketCodec.encodePacket(type, frame));
            }
        }
    }

    private String login(String body) throws Exception {
        JSONObject session = new JSONObject(body);
        long uid = session.optLong("uid", 0) > 0 ? session.optLong("uid") : nextUid.getAndIncrement();
        JSONObject info = new JSONObject().put("enabled", false).put("signKey", "key-" + uid).put("signSecret", "");
        JSONObject data = new JSONObject().put("token", "token-" + uid).put("uid", uid).put("info", info)
                .put("extras", new JSONObject());
        if (adConfig != null) {
            data.put("sdkInfo", new JSONObject(adConfig));
        }
        return reply(0, "", data);
    }

    // Answers by the body's fields: order (timestamp), purchase report (item), subscription report (product),
    // offers (network), exchange or code (count), catalog and exchange rules (productIds), consume (id), order list.
    private String answer(String body) throws Exception {
        received.add(body);
        JSONObject request = new JSONObject(body);
        if (request.has("timestamp")) {
            return reply(0, "", new JSONObject().put("orderId", nextOrder.getAndIncrement()));
        } else if (request.has("item") || request.has("product") || request.has("id")) {
            return reply(0, "", null);
        } else if (request.has("network")) {
            return reply(0, "", new JSONArray());
        } else if (request.has("count")) {
            return reply(1, "not granted", null);
        } else if (request.has("productIds")) {
            JSONObject catalog = new JSONObject()
                    .put("products", new JSONArray().put(product(1, "coins_100")))
                    .put("coupons", new JSONArray().put(product(2, "vip_month")))
                    .put("exchange", new JSONArray().put(new JSONObject().put("id", 1).put("title", "reward")
                            .put("type", 1).put("amount", 1).put("costs", new JSONArray()).put("rewards", new JSONArray())));
            return reply(0, "", catalog);
        }
        return reply(0, "", new JSONArray());
    }

    private static JSONObject product(long id, String sku) throws Exception {
        return new JSONObject().put("id", id).put("channel", new JSONObject().put("channelName", sku));
    }

    private static String reply(long code, String message, Object data) throws Exception {
        JSONObject reply = new JSONObject().put("code", code).put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply.toString();
    }

    private class Client extends Thread {
        private final Socket socket;
        volatile boolean loggedIn;

        Client(Socket socket) {
            super("GameServer client");
            setDaemon(true);
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                byte[] header = new byte[4];
                while (true) {
                    in.readFully(header);
                    int length = ((header[1] & 0xFF) << 16) | ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
                    byte[] bytes = Arrays.copyOf(header, 4 + length);
                    in.readFully(bytes, 4, length);
                    handle(PacketCodec.decode(bytes));
                }
            } catch (Exception e) {
                close();
            }
        }

        private void handle(PacketCodec.Packet packet) throws Exception {
            byte[] body = packet.getBody();
            if (packet.getType() == PacketCodec.TYPE_CONTROL) {
                send(PacketCodec.encodePacket(PacketCodec.TYPE_CONTROL,
                        login(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8)));
                loggedIn = true;
            } else if (packet.getType() == PacketCodec.TYPE_DATA && body.length > 0) {
                FrameCodec.Frame request = FrameCodec.decode(body);
                String answer = answer(new String(request.getBody(), StandardCharsets.UTF_8));
                byte[] frame = FrameCodec.encode(request.getId(), FrameCodec.TYPE_REQUEST, 0, null,
                        answer.getBytes(StandardCharsets.UTF_8));
                send(PacketCodec.encodePacket(PacketCodec.TYPE_DATA, frame));
            }
        }

        synchronized void send(byte[] packet) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(packet);
            out.flush();
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignore) {
            }
        }
    }
}
