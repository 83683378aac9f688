// Small working replacement of the app's backend (which can't be had): HTTP routes, the lock socket, start and stop.
package bikeserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static bikeserver.Store.o;

/**
 * Serves POST /apiv2.action, the older /ctrl/name.action form posts, GET /sms?phone=, POST /lock/close?bikeCode=,
 * POST /pay/notify, PUT/GET /bucket/key, GET /img/name and /html/name; and the lock socket ws://127.0.0.1:wsPort/webSocketServer.socket.
 */
public class BikeServer {
    final Store store = new Store();
    final Api api = new Api(store);
    final Legacy legacy = new Legacy(store);
    private final int httpPort, wsPort;
    private HttpServer http;
    private LockSocket ws;
    private ExecutorService pool;

    public BikeServer(int httpPort, int wsPort) {
        this.httpPort = httpPort;
        this.wsPort = wsPort;
    }

    public synchronized void start() throws IOException {
        // Bound to the loopback address only, so just processes on this machine can reach it.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 64);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bikeserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        store.baseUrl = "http://127.0.0.1:" + getHttpPort() + "/";
        ws = new LockSocket(store, wsPort);
        store.lockPush = ws::push;
        ws.setDaemon(true);
        ws.start();
        try {
            if (!ws.started.await(10, TimeUnit.SECONDS) || ws.failure != null)
                throw new IOException("lock socket did not start on port " + wsPort, ws.failure);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        try {
            if (ws != null) ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int getHttpPort() { return http.getAddress().getPort(); }

    public int getWsPort() { return ws.getPort(); }

    public Store store() { return store; }

    /** Closes the bike's lock: ends and charges the ride, then pushes closesuccess. Null when no ride. */
    public JsonObject closeLock(String bikeCode) {
        JsonObject d = store.closeLock(bikeCode);
        if (d != null) ws.push(bikeCode, "closesuccess");
        return d;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), m = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.equals("POST") && type.startsWith("application/x-www-form-urlencoded")) q.putAll(form(new String(body, StandardCharsets.UTF_8)));
            if (path.equals("/apiv2.action")) {
                JsonObject b;
                try {
                    b = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    send(ex, 200, "application/json; charset=utf-8", o("code", 1, "msg", "请求格式错误").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                json(ex, api.handle(b, ex.getRequestHeaders().getFirst("token")));
            } else if (path.equals("/sms")) {
                send(ex, 200, "text/plain; charset=utf-8", store.lastSms(String.valueOf(q.get("phone"))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/lock/close")) {
                JsonObject d = closeLock(String.valueOf(q.get("bikeCode")));
                json(ex, d == null ? o("code", 1, "msg", "该车辆没有进行中的骑行") : o("code", 0, "msg", "已关锁，骑行结束", "data", d));
            } else if (path.equals("/pay/notify")) {
                boolean ok = store.notifyPaid(String.valueOf(q.get("out_trade_no")), String.valueOf(q.get("trade_status")));
                send(ex, 200, "text/plain; charset=utf-8", (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
            } else if ((path.startsWith("/img/") || path.startsWith("/html/")) && !path.contains("..")) {
                InputStream in = BikeServer.class.getResourceAsStream("/bikeserver/" + path.substring(path.indexOf('/', 1) + 1));
                if (in == null) notFound(ex);
                else send(ex, 200, contentType(path), readAll(in));
            } else if (path.endsWith(".action")) {
                Map<String, byte[]> files = new HashMap<>();
                if (type.startsWith("multipart/form-data")) multipart(body, type, q, files);
                json(ex, legacy.handle(path.substring(1, path.length() - 7), q, files, ex.getRequestHeaders().getFirst("token")));
            } else if (m.equals("PUT") && path.matches("/[^/]+/.+")) {
                store.files.put(path, body);
                send(ex, 200, "text/plain", new byte[0]);
            } else if (m.equals("GET") && store.files.containsKey(path)) {
                send(ex, 200, contentType(path), store.files.get(path));
            } else if (path.equals("/")) {
                send(ex, 200, "text/plain; charset=utf-8", ("Bike-sharing backend replacement. POST /apiv2.action; lock socket ws://127.0.0.1:"
                        + getWsPort() + LockSocket.PATH + "\n").getBytes(StandardCharsets.UTF_8));
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, o("code", 500, "msg", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    static String contentType(String path) {
        String t = URLConnection.guessContentTypeFromName(path);
        return t == null ? "application/octet-stream" : t.startsWith("text/") ? t + "; charset=utf-8" : t;
    }

    static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.matches(".*%(?![0-9A-Fa-f]{2}).*")) continue;
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            else if (!kv.isEmpty()) m.put(URLDecoder.decode(kv, "UTF-8"), "");
        }
        return m;
    }

    /** Splits a multipart/form-data body into text fields and files. */
    static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name, bytes);
            else fields.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int hp = args.length > 0 ? Integer.parseInt(args[0]) : 8080, wp = args.length > 1 ? Integer.parseInt(args[1]) : 7397;
        BikeServer s = new BikeServer(hp, wp);
        s.start();
        System.out.println("Bike server: http://127.0.0.1:" + s.getHttpPort() + "/ (POST /apiv2.action, GET /sms?phone=, POST /lock/close?bikeCode=)");
        System.out.println("Lock socket: ws://127.0.0.1:" + s.getWsPort() + LockSocket.PATH);
        System.out.println("Settings for the app: -Dpeltenor.baseUrl=http://127.0.0.1:" + s.getHttpPort() + "/ -Dpeltenor.socketUrl=ws://127.0.0.1:"
                + s.getWsPort() + LockSocket.PATH + " -Dpeltenor.legacyBaseUrl=http://127.0.0.1:" + s.getHttpPort() + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
