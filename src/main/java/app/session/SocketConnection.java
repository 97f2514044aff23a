/*
 * Holds at most one socket and gives each its own reader thread, while one shared writer thread
 * sends packets in the order they are queued. The socket field is the shared state, read and
 * written under this object's lock. Every listener call is checked against that field when it
 * runs, so a socket that was closed or replaced can no longer reach the listener. Closing clears
 * the field before the reader notices, which is how close() silences the loss report.
 */
package app.session;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.codec.PacketCodec;

/**
 * The game server's TCP connection, carrying packets of app.codec.PacketCodec (a 4-byte header: type, then the
 * body's length in 24 bits). It connects and reads on its own thread, writes on another, and hands the opening, each
 * packet and the loss of the connection to its listener on the main thread. A connection closed by close() reports
 * nothing more.
 */
public class SocketConnection {

    interface Listener {
        void onOpen();

        void onPacket(PacketCodec.Packet packet);

        void onClosed(String reason);
    }

    private static final String TAG = "SocketConnection";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final SocketConnection INSTANCE = new SocketConnection();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by init() and kept for the object's life; its single thread keeps packets in
     * call order.
     */
    private ExecutorService writer;
    private Listener listener;
    /**
     * Set as soon as open() starts, before the connect succeeds; null means no connection.
     */
    private Socket socket;

    private SocketConnection() {
    }

    public static SocketConnection getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (writer == null) {
            writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable task) {
                    Thread thread = new Thread(task, TAG + " writer");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    // Connecting or connected.
    synchronized boolean isOpen() {
        return socket != null;
    }

    /**
     * The field is set before the reader starts, so a second open() during the connect returns at
     * once.
     */
    synchronized void open(final String host, final int port) {
        if (socket != null) {
            return;
        }
        init();
        final Socket s = new Socket();
        socket = s;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(s, host, port);
            }
        }, TAG);
        reader.setDaemon(true);
        reader.start();
    }

    synchronized void close() {
        if (socket != null) {
            closeQuietly(socket);
            socket = null;
        }
    }

    // False when there is no connection; a failed write closes it.
    boolean send(final byte[] packet) {
        final Socket s;
        synchronized (this) {
            s = socket;
            if (s == null) {
                return false;
            }
            init();
        }
        // The task keeps the socket captured at call time, so a packet queued for a socket closed
        // meanwhile fails there and only closes that socket again.
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(packet);
                    out.flush();
                } catch (IOException e) {
                    Log.w(TAG, "write failed: " + e);
                    closeQuietly(s);
                }
            }
        });
        return true;
    }

    /**
     * Connects with a 10-second timeout, then reads packets until any exception ends the loop,
     * such as end of stream, a closed socket or a failed decode; its text becomes the close
     * reason.
     */
    private void read(final Socket s, String host, int port) {
        String reason;
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            post(s, new Runnable() {
                @Override
                public void run() {
                    listener.onOpen();
                }
            });
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            byte[] header = new byte[4];
            while (true) {
                in.readFully(header);
                // 24-bit big-endian length from header bytes 1 to 3: bytes 0x00 0x01 0x02 give
                // 258, so the buffer is 262 bytes with the header copied in front of the body.
                int length = ((header[1] & 0xFF) << 16) | ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
                byte[] bytes = Arrays.copyOf(header, 4 + length);
                in.readFully(bytes, 4, length);
                final PacketCodec.Packet packet = PacketCodec.decode(bytes);
                post(s, new Runnable() {
                    @Override
                    public void run() {
                        listener.onPacket(packet);
                    }
                });
            }
        } catch (Exception e) {
            reason = e.toString();
        }
        // Reported only if this socket is still current; after close() or a newer open() the field
        // no longer holds s.
        closeQuietly(s);
        synchronized (this) {
            if (socket != s) {
                return;
            }
            socket = null;
        }
        final String closeReason = reason;
        // Posted directly, since post() would drop it now that the field is null.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClosed(closeReason);
                }
            }
        });
    }

    // Runs on the main thread while s is still the connection.
    private void post(final Socket s, final Runnable task) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean current;
                // Checked at delivery time, so packets already posted for a socket closed
                // meanwhile are dropped.
                synchronized (SocketConnection.this) {
                    current = socket == s;
                }
                if (current && listener != null) {
                    task.run();
                }
            }
        });
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignore) {
        }
    }
}
