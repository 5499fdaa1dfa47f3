// Stand-in of the app's REST backend, NOT the real one: a small HTTP server on 127.0.0.1 (JDK
// HttpServer + Gson) whose in-memory state is seeded from stubs/backend/data.json. It serves the
// paths the app's Retrofit interfaces call, the load balancer, HLS playlists and the inside-game
// API. It grants no purchase, coupon or licence itself: only the test call POST
// /_test/grant-service adds a service to a user.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Who may call a route: anyone, the app (a key or client it is known by), or a signed-in user. */
    enum Auth { OPEN, APP, USER }

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern pattern, Auth auth, Handler handler) { }

    /** An answer with its own status and content type; handlers may also return JSON or plain values. */
    record Res(int status, String type, byte[] body) {
        static Res json(int status, Object o) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        static Res text(int status, String type, String s) {
            return new Res(status, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The backend's error body ({code, message}, as the app's CustomError reads it) with an HTTP status. */
    static Res error(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("error", message);
        return Res.json(status, o);
    }

    /** One request: query and form parameters together, the JSON body if any, the path variables, the caller. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] raw = new byte[0];
        JsonElement json = JsonNull.INSTANCE;
        String[] vars = new String[0];
        Store.Account acc;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null || v.isEmpty() ? def : v;
        }

        List<String> ps(String k) {
            return params.getOrDefault(k, List.of());
        }

        String v(int i) {
            return vars[i];
        }

        String header(String k) {
            return headers.get(k.toLowerCase());
        }

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        String profileId() {
            String id = p("accountProfileId", p("aId"));
            return id != null ? id : acc == null ? null : acc.mainProfileId();
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private BackendStandIn(HttpServer server, Path dataFile) throws IOException {
        this.server = server;
        this.store = new Store(Files.readString(dataFile), baseUrl());
        Routes.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port) with the seed data of stubs/backend/data.json. */
    public static BackendStandIn start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendStandIn b = new BackendStandIn(server, dataFile());
            server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** data.json: -Dbackend.data, else beside the sources (stubs/backend/data.json) from the working directory. */
    static Path dataFile() {
        String p = System.getProperty("backend.data");
        if (p != null) {
            return Paths.get(p);
        }
        for (String c : new String[]{"stubs/backend/data.json", "../stubs/backend/data.json", "data.json"}) {
            if (Files.exists(Paths.get(c))) {
                return Paths.get(c);
            }
        }
        throw new IllegalStateException("stubs/backend/data.json not found (set -Dbackend.data)");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + b.baseUrl());
    }

    void route(String spec, Auth auth, Handler h) {
        String[] mp = spec.split(" ", 2);
        String rx = Pattern.quote(mp[1]).replaceAll("\\{[^}/]+}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(mp[0], Pattern.compile(rx), auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            res = error(500, 500, String.valueOf(e));
        }
        if (Boolean.getBoolean("backend.log")) {
            System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status());
        }
        ex.getResponseHeaders().set("Content-Type", res.type());
        boolean empty = res.body().length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status(), empty ? -1 : res.body().length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body());
            }
        }
        ex.close();
    }

    private Res dispatch(HttpExchange ex) throws Exception {
        // The core API answers under "web/" (as the app's default base URLs have it) and at the root.
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").replaceFirst("^web/", "");
        Req r = new Req(ex.getRequestMethod(), path);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r);
        r.raw = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(r.header("Content-Type"));
        String text = new String(r.raw, StandardCharsets.UTF_8);
        if (ct.contains("x-www-form-urlencoded")) {
            parseForm(text, r);
        } else if (ct.contains("json") && !text.isBlank()) {
            r.json = JsonParser.parseString(text);
        }
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathMatched = true;
            if (!route.method().equals(r.method)) {
                continue;
            }
            r.vars = new String[m.groupCount()];
            for (int i = 0; i < r.vars.length; i++) {
                r.vars[i] = decode(m.group(i + 1));
            }
            Res denied = authorize(route.auth(), r);
            if (denied != null) {
                return denied;
            }
            synchronized (store) {
                return toRes(route.handler().handle(r));
            }
        }
        return pathMatched ? error(405, 405, "method not allowed") : error(404, 404, "no such endpoint: " + path);
    }

    private Res authorize(Auth auth, Req r) {
        String h = r.header("Authorization");
        synchronized (store) {
            r.acc = store.accountForToken(h);
            if (auth == Auth.USER && r.acc == null) {
                JsonObject o = new JsonObject();
                o.addProperty("error", "invalid_token");
                o.addProperty("error_description", "Invalid or expired access token");
                return Res.json(401, o);
            }
            if (auth == Auth.APP && r.acc == null && !store.knowsApp(h)) {
                return error(403, 403, "unknown application");
            }
        }
        return null;
    }

    private static Res toRes(Object o) {
        if (o instanceof Res res) {
            return res;
        }
        if (o == null) {
            return Res.json(200, new JsonObject());
        }
        if (o instanceof String s) {
            return Res.json(200, new JsonPrimitive(s));
        }
        return Res.json(200, o);
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = decode(i < 0 ? kv : kv.substring(0, i));
            String v = i < 0 ? "" : decode(kv.substring(i + 1));
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Percent-decoding that keeps a malformed value as it came (the app sends some URLs unencoded). */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
