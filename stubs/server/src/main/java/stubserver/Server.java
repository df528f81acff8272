// Stand-in backend (not app code): a plain stand-in for the app's real server, which cannot be had.
// It serves the HTTP paths the app calls through CommonApiService and the IM websocket
// (<server>/cme-im) on the loopback address at one port, answering from what it stores and is sent.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One port for both protocols: a small front socket looks at the first request's headers and
 * passes the connection, bytes unchanged, to the JDK HttpServer or to the Java-WebSocket server,
 * each listening on a free loopback port of its own.
 */
public final class Server {
    private final Store store;
    private final Api api;
    private final Im im;
    private final HttpServer http;
    private final ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running = true;

    private Server(int port, Path dir) throws IOException {
        store = new Store(dir.resolve("seed.json"));
        im = new Im(store);
        api = new Api(store, im, dir.resolve("routes.txt"));
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        im.startOn(new InetSocketAddress(lo, 0));
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(lo, port));
        pool.execute(this::acceptLoop);
    }

    /** Starts the stand-in on the loopback address at port (0 picks a free port), seeded from stubs/server/seed.json. */
    public static Server start(int port) throws IOException {
        return new Server(port, findDir());
    }

    /** Same, with the folder holding seed.json and routes.txt given. */
    public static Server start(int port, Path dir) throws IOException {
        return new Server(port, dir);
    }

    public int port() {
        return front.getLocalPort();
    }

    /** The value for the app's serverBeanUrl setting. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    /** The SMS code last sent to a mobile number (there is no SMS gateway behind the stand-in). */
    public String smsCode(String mobile) {
        synchronized (store) {
            return Store.str(store.find("smsCodes", "mobile", mobile), "code");
        }
    }

    /**
     * The picture code last drawn for a key lt (/captcha/image?lt=…), which the app sends with an e-mail
     * registration.
     */
    public String captchaCode(String lt) {
        synchronized (store) {
            return Store.str(store.find("captchas", "lt", lt), "code");
        }
    }

    /**
     * What a web page or another account does to ask the user's approval: a login on the web (msgType
     * 62, or 65 for the lock screen), a sub-account's login (63/69, 66 lock) or an admin operation (64),
     * asked by fromUserId. Stores the request as pending, pushes it (cmd 10) to the user's sockets and
     * returns its uuid; the app answers it at /confirmQRCode and the like.
     */
    public String askApproval(String userId, String msgType, String fromUserId) {
        synchronized (store) {
            String uuid = "qr" + store.newId();
            JsonObject from = store.user(fromUserId);
            store.coll("approvals").add(Store.obj("uuid", uuid, "userId", userId, "msgType", msgType, "state", ""));
            im.sys(userId, msgType, Store.obj("uuid", uuid, "uniqueId", uuid, "host", baseUrl(),
                    "userId", fromUserId, "trueName", Store.str(from, "nickName"), "acc", Store.str(from, "username"),
                    "photo", Store.str(from, "avatar"), "mac", ""));
            return uuid;
        }
    }

    /** What the web page's login QR code shows (its uuid at /qrcode): pending, for whoever scans it. */
    public String loginQrCode() {
        synchronized (store) {
            String uuid = "qr" + store.newId();
            store.coll("approvals").add(Store.obj("uuid", uuid, "userId", "", "msgType", "62", "state", ""));
            return baseUrl() + "/qrcode?uuid=" + uuid;
        }
    }

    /** The answer given to a request of askApproval or loginQrCode: "1" allowed, "0" refused, "" none yet. */
    public String approval(String uuid) {
        synchronized (store) {
            return Store.str(store.find("approvals", "uuid", uuid), "state");
        }
    }

    /** The value of a field of the records the app saved at a path whose collection is named. */
    public List<String> saved(String collection, String field) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : store.coll(collection)) out.add(Store.str(o, field));
            return out;
        }
    }

    public void stop() {
        running = false;
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        im.shutdown();
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stand-in server on " + s.baseUrl());
        Thread.currentThread().join();
    }

    private static Path findDir() {
        String prop = System.getProperty("stubserver.dir");
        if (prop != null) return Paths.get(prop);
        Path p = Paths.get("").toAbsolutePath();
        for (Path q = p; q != null; q = q.getParent()) {
            if (Files.exists(q.resolve("stubs/server/seed.json"))) return q.resolve("stubs/server");
            if (Files.exists(q.resolve("seed.json")) && Files.exists(q.resolve("routes.txt"))) return q;
        }
        return p;
    }

    // ---- front: choose the backend by the first request's Upgrade header, then copy bytes ----

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = front.accept();
                pool.execute(() -> route(s));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void route(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, matched = 0;
            while (matched < 4 && head.size() < 65536 && (b = in.read()) != -1) {
                head.write(b);
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            boolean ws = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("upgrade: websocket");
            Socket back = new Socket(InetAddress.getLoopbackAddress(), ws ? im.getPort() : http.getAddress().getPort());
            back.getOutputStream().write(head.toByteArray());
            pool.execute(() -> pump(back, client));
            pump(client, back);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            Object out;
            synchronized (store) {
                out = api.handle(r);
            }
            if (out instanceof Api.FileOut) {
                Api.FileOut f = (Api.FileOut) out;
                ex.getResponseHeaders().set("Content-Type", f.type);
                ex.sendResponseHeaders(200, f.bytes.length == 0 ? -1 : f.bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(f.bytes);
                }
                return;
            }
            byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (RuntimeException e) {
            byte[] body = Api.error("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        List<Req.Part> files = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            try {
                FileItemIterator it = new FileUpload().getItemIterator(new RequestContext() {
                    public String getCharacterEncoding() {
                        return "UTF-8";
                    }

                    public String getContentType() {
                        return type;
                    }

                    public int getContentLength() {
                        return body.length;
                    }

                    public InputStream getInputStream() {
                        return new java.io.ByteArrayInputStream(body);
                    }
                });
                while (it.hasNext()) {
                    FileItemStream item = it.next();
                    byte[] data;
                    try (InputStream is = item.openStream()) {
                        data = is.readAllBytes();
                    }
                    if (item.isFormField()) p.put(item.getFieldName(), new String(data, StandardCharsets.UTF_8));
                    else files.add(new Req.Part(item.getFieldName(), item.getName(), item.getContentType(), data));
                }
            } catch (org.apache.commons.fileupload.FileUploadException e) {
                throw new IOException(e);
            }
        } else {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String me = who(p, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("Authorization"));
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        return new Req(ex.getRequestMethod(), path, p, files, me, host == null ? baseUrl() : "http://" + host);
    }

    /** The caller's user id, from the session token sent in a parameter or header. */
    private String who(Map<String, String> p, String tokenHeader, String auth) {
        synchronized (store) {
            String token = p.get("token");
            String me = store.sessionUser(token);
            if (me == null) me = store.sessionUser(p.get("cmeAppToken"));
            if (me == null) me = store.sessionUser(tokenHeader);
            if (me == null && auth != null) me = store.sessionUser(auth.replaceFirst("(?i)^bearer\\s+", ""));
            if (me == null && store.user(p.get("userId")) != null) me = p.get("userId");
            if (me == null && store.user(p.get("uid")) != null) me = p.get("uid");
            return me;
        }
    }

    /** application/x-www-form-urlencoded pairs, decoded by the JDK's URLDecoder. */
    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                p.put(k, v);
            }
        }
    }

    /** One HTTP request as the handlers see it. */
    static final class Req {
        final String method, path, me, base;
        final Map<String, String> p;
        final List<Part> files;

        Req(String method, String path, Map<String, String> p, List<Part> files, String me, String base) {
            this.method = method;
            this.path = path;
            this.p = p;
            this.files = files;
            this.me = me;
            this.base = base;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String first(String... keys) {
            for (String k : keys) {
                String v = get(k);
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        JsonObject meUser(Store s) {
            return s.user(me);
        }

        static final class Part {
            final String field, name, type;
            final byte[] data;

            Part(String field, String name, String type, byte[] data) {
                this.field = field;
                this.name = name;
                this.type = type;
                this.data = data;
            }
        }
    }
}
