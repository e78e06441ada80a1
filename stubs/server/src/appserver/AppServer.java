package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in for the app's server: http on 127.0.0.1:80 and https on 127.0.0.1:443 (with
 * server.p12), one set of endpoints for every host name. Arguments: the data directory
 * (stubs/server) and the log file to append to.
 */
public final class AppServer {

    /** What an endpoint does with a request: a Map or List (sent as JSON) or a Reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not JSON: a page or an image. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String[] parts;
        final Handler handler;

        Route(String pattern, Handler handler) {
            this.parts = pattern.substring(1).split("/");
            this.handler = handler;
        }

        /** Matches "{name}" to one segment and a final "**" to the rest (at least one segment). */
        boolean match(String[] segs, Map<String, String> vars) {
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("**")) {
                    return segs.length > i;
                }
                if (i >= segs.length) {
                    return false;
                }
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return false;
                }
            }
            return parts.length == segs.length;
        }
    }

    private static PrintWriter logOut;

    private final Store store;
    private final Map<String, Handler> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();

    private AppServer(Store store) {
        this.store = store;
    }

    /** Registers an endpoint. The path may hold {name} segments and end in ** . */
    public void route(String pattern, Handler h) {
        if (pattern.contains("{") || pattern.contains("**")) {
            patterns.add(new Route(pattern, h));
        } else {
            exact.put(pattern, h);
        }
    }

    /** Appends one line to the log file (and standard output). */
    public static synchronized void log(String line) {
        if (logOut == null) {
            System.out.println(line);
            return;
        }
        logOut.println(line);
        logOut.flush();
    }

    /**
     * The test host's reset (POST /__reset, which the app never calls): the store starts again from
     * the seed, as if the server had just been started.
     */
    static final String RESET = "/__reset";

    private static volatile AppServer current;

    /** A fresh store, seeded, with every endpoint registered on it. */
    private static AppServer build(Path dir) throws Exception {
        Store store = new Store(new Crypto(dir.resolve("login_private_key.txt")));
        Seed.seed(store, dir);
        AppServer app = new AppServer(store);
        new Pages(store).routes(app);
        new AuthApi(store).routes(app);
        new AccountApi(store).routes(app);
        new UserApi(store).routes(app);
        new UserCentreApi(store).routes(app);
        new HomeApi(store).routes(app);
        new RegionApi(store).routes(app);
        new EventApi(store).routes(app);
        new PublishApi(store).routes(app);
        new MarketApi(store).routes(app);
        new V2Api(store).routes(app);
        new V2PublishApi(store).routes(app);
        new V2ManageApi(store).routes(app);
        new V2RoleApi(store).routes(app);
        new V2HomeApi(store).routes(app);
        return app;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path dir = Path.of(args.length > 0 ? args[0] : "stubs/server");
        if (args.length > 1) {
            logOut = new PrintWriter(new FileWriter(args[1], StandardCharsets.UTF_8, false));
        }
        String host = args.length > 2 ? args[2] : "127.0.0.1";
        current = build(dir);

        HttpServer http = bind(host, 80, null);
        HttpsServer https = (HttpsServer) bind(host, 443, sslContext(dir.resolve("server.p12")));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", ex -> {
                if (ex.getRequestURI().getPath().equals(RESET)) {
                    try {
                        current = build(dir);
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                    log("store reset to the seed");
                    ex.sendResponseHeaders(204, -1);
                    ex.close();
                    return;
                }
                current.serve(ex);
            });
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
        }
        log("server stand-in listening on " + host + ":80 and " + host + ":443");
    }

    private static HttpServer bind(String host, int port, SSLContext ssl) throws IOException {
        InetSocketAddress addr = new InetSocketAddress(host, port);
        try {
            if (ssl == null) {
                return HttpServer.create(addr, 0);
            }
            HttpsServer s = HttpsServer.create(addr, 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            return s;
        } catch (BindException e) {
            log("port " + port + " is already in use: " + e.getMessage());
            System.exit(1);
            return null;
        }
    }

    private static SSLContext sslContext(Path p12) throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(p12.toFile())) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex, store);
            path = r.path;
            Object out;
            synchronized (store) {
                Handler h = find(r);
                try {
                    out = h == null ? null : h.handle(r);
                } catch (Api.Halt halt) {
                    out = halt.reply;
                }
            }
            if (out == null) {
                status = 404;
                body = Json.write(Api.fail(404, "没有这个接口: " + r.path)).getBytes(StandardCharsets.UTF_8);
            } else if (out instanceof Reply) {
                status = ((Reply) out).status;
                type = ((Reply) out).type;
                body = ((Reply) out).body;
            } else {
                status = 200;
                body = Json.write(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Json.write(Api.fail(1, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        log(LocalTime.now().withNano(0) + " " + ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Handler find(Req r) {
        Handler h = exact.get(r.path);
        if (h != null) {
            return h;
        }
        String[] segs = r.path.substring(1).split("/");
        for (Route route : patterns) {
            Map<String, String> vars = new HashMap<>();
            if (route.match(segs, vars)) {
                r.vars.putAll(vars);
                return route.handler;
            }
        }
        return null;
    }
}
