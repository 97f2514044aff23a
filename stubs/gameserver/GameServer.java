// Stand-in for the game server: a plain TCP server on the loopback address speaking the session's packets and frames
// (app.codec, see app.session.SessionManager). It logs every client in with a token, a uid and a key, refuses every request
// unless a caller set the reply for a field of the request's body (answer(); the routes are hidden strings), grants
// nothing itself, and pushes only what a caller hands to push(). Run: java -cp <classpath> gameserver.GameServer [port]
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import app.codec.FrameCodec;
import app.codec.PacketCodec;

public class GameServer {

    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());
    private final AtomicLong nextUid = new AtomicLong(1);
    private volatile String loginData = "{}";

    public GameServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("game server stand-in listening on " + server.getAddress());
        Thread.currentThread().join(); // runs until the process is stopped
    }

    // "host:port", the form the app's server setting takes.
    public String getAddress() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    // Fields (a JSON object) added to, or replacing those of, the data of each login reply.
    public void setLoginData(String json) {
        loginData = json;
    }

    // A request whose body has this field is answered with this reply ({code, message, data}); "" answers a request
    // that no other field matches.
    public void answer(String field, String reply) {
        answers.put(field, reply);
    }

    // The logins (TYPE_CONTROL bodies) and request bodies received so far, in order.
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

    // Sends a packet of this type (a bus message type, or PacketCodec.TYPE_CLOSE) to every logged-in client.
    public void push(int type, String route, String json) throws Exception {
        byte[] frame = FrameCodec.encode(0, FrameCodec.TYPE_RESPONSE, 0, route, json.getBytes(StandardCharsets.UTF_8));
        for (Client client : clients) {
            if (client.loggedIn) {
                client.send(PacketCodec.encodePacket(type, frame));
            }
        }
    }

    private String login(String body) throws Exception {
        received.add(body);
        long uid = nextUid.getAndIncrement();
        JSONObject data = new JSONObject().put("token", "token-" + uid).put("uid", uid)
                .put("info", new JSONObject().put("signKey", "key-" + uid));
        JSONObject extra = new JSONObject(loginData);
        for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, extra.get(key));
        }
        return new JSONObject().put("code", 0).put("data", data).toString();
    }

    // The body is listed as received once its reply is chosen.
    private String answer(String body) throws Exception {
        JSONObject request = new JSONObject(body);
        String reply = null;
        synchronized (answers) {
            for (Map.Entry<String, String> entry : answers.entrySet()) {
                if (!entry.getKey().isEmpty() && request.has(entry.getKey())) {
                    reply = entry.getValue();
                }
            }
            if (reply == null) {
                reply = answers.containsKey("") ? answers.get("")
                        : new JSONObject().put("code", 1).put("message", "refused").toString();
            }
        }
        received.add(body);
        return reply;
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
