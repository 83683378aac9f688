// Small working replacement of the app's backend (which can't be had): the lock socket, standing in for the bike locks.
package bikeserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Plain text frames, no auth: "<code>open", "<code>heart", "<code>state"; a connection belongs to the bike codes it names. */
class LockSocket extends WebSocketServer {
    static final String PATH = "/webSocketServer.socket";
    final Store store;
    final Map<String, Set<WebSocket>> byCode = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);
    volatile Exception failure;
    final ScheduledExecutorService nudges = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "lock-socket-nudge");
        t.setDaemon(true);
        return t;
    });

    LockSocket(Store store, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        String path = hs.getResourceDescriptor();
        if (!path.split("\\?")[0].equals(PATH)) conn.close(1008, "unknown path " + path);
    }

    @Override
    public void onMessage(WebSocket conn, String msg) {
        msg = msg.trim();
        String code = msg.replaceAll("(open|heart|state)$", "");
        if (code.isEmpty()) return;
        byCode.computeIfAbsent(code, k -> ConcurrentHashMap.newKeySet()).add(conn);
        String answer = msg.endsWith("open") ? store.socketOpen(code) : msg.endsWith("state") ? store.lockText(code) : null;
        if (answer != null) send(conn, answer);
    }

    /** Sends text to every open connection registered for the bike code. */
    void push(String code, String text) {
        Set<WebSocket> set = byCode.get(code);
        if (set == null) return;
        for (WebSocket c : set) if (c.isOpen()) send(c, text);
    }

    /**
     * The library's selector can drop the write demand of a frame queued while it ends another write on the
     * same connection, leaving the frame unsent until the next one; a second demand a moment later sends it.
     */
    void send(WebSocket conn, String text) {
        conn.send(text);
        nudges.schedule(() -> { if (conn.isOpen()) onWriteDemand(conn); }, 50, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (Set<WebSocket> set : byCode.values()) set.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
