/*
 * Keeps one client session over SocketConnection and routes every request through it. request()
 * numbers each accepted call and either writes it at once or parks it in a queue, connecting when
 * the socket is down. When the socket opens, onOpen sends a login built from the device and app.
 * onLogin stores the answer, marks the session logged in and writes the queued requests in order,
 * and onReply matches each reply to its request by id. Socket callbacks arrive on the main thread,
 * and loggedIn, the queue and the id map are shared under this object's lock.
 */
package app.session;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.ad.model.SdkAuthResult;
import app.ads.AppUtils;
import app.codec.FrameCodec;
import app.codec.PacketCodec;
import app.config.PrivacyManager;
import app.config.RemoteConfigManager;
import app.model.Session;
import app.session.model.RawResponse;
import callback.ResultCallback;
import codec.JsonCodec;
import com.unity3d.sdk.core.AppContextHolder;
import com.unity3d.sdk.core.SdkInitializer;
import com.unity3d.sdk.core.UnitySdkCore;
import messaging.ConfigLoader;

/**
 * The session with the game server at the address the app configured (JsonCodec.configure with
 * SettingsManager.getServerUrl()), written "host:port" or "tcp://host:port". Over SocketConnection it logs in,
 * carries the requests of network.RequestClient and hands the server's pushes to the ConfigLoader bus.
 *
 * Packets (app.codec.PacketCodec): TYPE_CONTROL carries the login (app.model.Session) and the server's answer (an
 * SdkAuthResult); TYPE_DATA carries a frame, and an empty one is the heartbeat (TYPE_HEARTBEAT has the same value),
 * which the session answers; TYPE_CLOSE ends the session. A packet of any other type is a push: its type is the
 * message type on the bus, its body a frame with a route.
 * Frames (app.codec.FrameCodec, see hasId/hasRoute): a request has an id and a route (TYPE_NONE), its reply only the
 * id (TYPE_REQUEST), a push only the route (TYPE_RESPONSE). Bodies are JSON.
 */
public class SessionManager implements SocketConnection.Listener {

    // Bus message 5 with this value: the session is logged in (PurchaseManager then loads the catalog).
    public static final int EVENT_LOGGED_IN = 37;

    private static final String TAG = "SessionManager";
    private static final SessionManager INSTANCE = new SessionManager();

    /**
     * Requests written and still awaiting a reply, keyed by frame id; onReply removes each one,
     * and a lost connection clears the map without running their callbacks.
     */
    private final Map<Integer, Request> sent = new HashMap<>();
    /**
     * Requests made before login, in call order; onLogin writes them all, and write() puts one
     * back when the socket refuses it.
     */
    private final List<Request> waiting = new ArrayList<>();
    /**
     * Taken by queued requests too, so ids follow call order.
     */
    private int nextId = 1;
    /**
     * True only between an accepted login reply and the next loss or close; only then does
     * request() write directly.
     */
    private boolean loggedIn = false;

    private static class Request {
        final int id;
        final String route;
        final String json;
        final ResultCallback callback;

        Request(int id, String route, String json, ResultCallback callback) {
            this.id = id;
            this.route = route;
            this.json = json;
            this.callback = callback;
        }
    }

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        SocketConnection.getInstance().setListener(this);
    }

    public boolean isClosed() {
        return !SocketConnection.getInstance().isOpen();
    }

    public synchronized void connect() {
        String url = JsonCodec.getServerUrl();
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "no server address");
            return;
        }
        try {
            URI uri = new URI(url.contains("://") ? url : "tcp://" + url);
            if (uri.getHost() == null || uri.getPort() < 0) {
                Log.w(TAG, "bad server address: " + url);
                return;
            }
            loggedIn = false;
            SocketConnection.getInstance().setListener(this);
            SocketConnection.getInstance().open(uri.getHost(), uri.getPort());
        } catch (Exception e) {
            Log.w(TAG, "bad server address: " + url);
        }
    }

    // Resumes the session when it is closed.
    public void resumeConnection() {
        if (isClosed()) {
            connect();
        }
    }

    // Sends the request once logged in (connecting first when needed); false when no server is configured.
    public synchronized boolean request(String route, String json, ResultCallback callback) {
        // An address that is set but unusable still returns true: the request waits in the queue
        // and connect() only logs.
        if (TextUtils.isEmpty(JsonCodec.getServerUrl())) {
            return false;
        }
        Request request = new Request(nextId++, route, json, callback);
        if (loggedIn) {
            write(request);
        } else {
            waiting.add(request);
            if (isClosed()) {
                connect();
            }
        }
        return true;
    }

    /**
     * Wraps the request as a frame with id and route in a TYPE_DATA packet and enters it in sent
     * first, removing it again if the socket has no connection. If encoding throws, the request is
     * logged and dropped, and its callback never runs.
     */
    private void write(Request request) {
        try {
            byte[] body = request.json != null ? request.json.getBytes(StandardCharsets.UTF_8) : null;
            byte[] frame = FrameCodec.encode(request.id, FrameCodec.TYPE_NONE, 0, request.route, body);
            sent.put(request.id, request);
            // True only means the packet is queued for the writer thread; a later write failure
            // closes the socket, and onClosed then drops this entry.
            if (!SocketConnection.getInstance().send(PacketCodec.encodePacket(PacketCodec.TYPE_DATA, frame))) {
                sent.remove(request.id);
                waiting.add(request);
            }
        } catch (Exception e) {
            Log.e(TAG, "request not sent: " + e.getMessage());
        }
    }

    @Override
    public void onOpen() {
        // Runs on the main thread once the socket has connected. loggedIn stays false until
        // onLogin accepts the answer, so requests made meanwhile keep queuing.
        String login = SdkInitializer.getGson().toJson(buildLogin());
        SocketConnection.getInstance().send(PacketCodec.encodePacket(PacketCodec.TYPE_CONTROL,
                login.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public synchronized void onPacket(PacketCodec.Packet packet) {
        byte[] body = packet.getBody();
        switch (packet.getType()) {
            case PacketCodec.TYPE_CONTROL:
                onLogin(new String(body, StandardCharsets.UTF_8));
                break;
            case PacketCodec.TYPE_DATA:
                if (body.length == 0) {
                    SocketConnection.getInstance().send(PacketCodec.encodePacket(PacketCodec.TYPE_HEARTBEAT, null));
                } else {
                    onReply(FrameCodec.decode(body));
                }
                break;
            // close() clears the socket first, so the reader reports no onClosed and
            // ReconnectScheduler is not told; waiting requests stay queued for a later connect.
            case PacketCodec.TYPE_CLOSE:
                Log.w(TAG, "closed by the server");
                SocketConnection.getInstance().close();
                loggedIn = false;
                sent.clear();
                break;
            default:
                FrameCodec.Frame frame = FrameCodec.decode(body);
                ConfigLoader.getInstance().dispatch(packet.getType(), response(frame.getRoute(), frame.getBody()));
                break;
        }
    }

    /**
     * A reply whose id is not in sent, as after the map was cleared, is ignored.
     */
    private void onReply(FrameCodec.Frame frame) {
        Request request = sent.remove(frame.getId());
        if (request != null && request.callback != null) {
            request.callback.onResult(response(request.route, frame.getBody()));
        }
    }

    /**
     * A reply frame carries only the id, so onReply passes the route of its request; pushes pass
     * their own route.
     */
    private static RawResponse response(String route, byte[] body) {
        RawResponse response = new RawResponse();
        response.route = route;
        response.json = new String(body, StandardCharsets.UTF_8);
        return response;
    }

    // The login reply: the session, the ad config and the session token go to their holders, then waiting requests.
    private void onLogin(String json) {
        SdkAuthResult result = null;
        try {
            result = SdkInitializer.getGson().fromJson(json, SdkAuthResult.class);
        } catch (Exception e) {
            Log.e(TAG, "bad login reply: " + e.getMessage());
        }
        // A reply that fails to parse arrives here as null. Because close() stops the reader from
        // reporting the loss, ReconnectScheduler is told directly; queued requests stay for the
        // next login.
        if (result == null || result.code != 0 || result.data == null) {
            Log.w(TAG, "login refused: " + (result != null ? result.message : json));
            SocketConnection.getInstance().close();
            ReconnectScheduler.getInstance().onDisconnected();
            return;
        }
        try {
            app.config.SessionManager.getInstance().setSession(result.data);
            RemoteConfigManager.getInstance().onConfigLoaded(result);
            RemoteConfigManager.getInstance().saveConfigSection(json);
            PrivacyManager.getInstance().setConfigId(result.data.token);
        } catch (Exception e) {
            Log.e(TAG, "login reply not applied: " + e);
        }
        loggedIn = true;
        ReconnectScheduler.getInstance().onConnected();
        // Copied and cleared first because write() adds a request back to waiting when send
        // refuses it, which would change the list during iteration.
        List<Request> requests = new ArrayList<>(waiting);
        waiting.clear();
        for (Request request : requests) {
            write(request);
        }
        ConfigLoader.getInstance().dispatch(5, EVENT_LOGGED_IN);
    }

    /**
     * Called only when the connection drops by itself, not after close(). Written requests are
     * forgotten without their callbacks, while waiting ones are kept for the next login.
     */
    @Override
    public synchronized void onClosed(String reason) {
        Log.w(TAG, "connection lost: " + reason);
        loggedIn = false;
        sent.clear();
        ReconnectScheduler.getInstance().onDisconnected();
    }

    /**
     * Without an application context, screen size, debug flag, package name, app name and versions
     * stay unset; a failing package lookup leaves only the versions unset.
     */
    private Session buildLogin() {
        Session session = new Session();
        session.token = app.config.SessionManager.getInstance().getStoredToken();
        session.uid = app.config.SessionManager.getInstance().getUid();
        session.sdkVersion = UnitySdkCore.sdkVersion;
        session.appKey = UnitySdkCore.sdkKey;
        session.osVersion = Build.VERSION.RELEASE;
        session.locale = Locale.getDefault().toString();

        Session.DeviceDetails device = new Session.DeviceDetails();
        device.model = Build.MODEL;
        device.brand = Build.BRAND;
        device.manufacturer = Build.MANUFACTURER;
        device.product = Build.PRODUCT;
        device.hardware = Build.HARDWARE;
        device.timezone = TimeZone.getDefault().getID();
        device.language = Locale.getDefault().getLanguage();
        device.cpuCount = Runtime.getRuntime().availableProcessors();
        session.device = device;

        Session.App app = new Session.App();
        app.sdkKey = UnitySdkCore.sdkKey;
        session.app = app;

        Context context = AppContextHolder.getContext();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            device.screenWidth = metrics.widthPixels;
            device.screenHeight = metrics.heightPixels;
            session.debug = AppUtils.isDebuggable(context);
            session.appId = context.getPackageName();
            app.appId = session.appId;
            app.appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            try {
                session.appVersion = context.getPackageManager().getPackageInfo(session.appId, 0).versionName;
                app.appVersion = session.appVersion;
            } catch (Exception ignore) {
            }
        }
        return session;
    }
}
