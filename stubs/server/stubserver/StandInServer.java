/*
 * Stand-in for the app's own server (the accounts API and the platform API), which can't be had here.
 * A small working replacement: plain JDK HTTP server on 127.0.0.1, state in memory seeded from
 * seed.json beside this file, answering the endpoints the app calls with the JSON shapes its models
 * parse. A request it does not know gets a 404 and is recorded, so a test can fail on it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** What a handler sees of a request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final String authorization;
        /** The If-Modified-Since header, or null. */
        public String ifModifiedSince;

        Request(String method, String path, Map<String, String> query, String body, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        /** The fields of a form post (application/x-www-form-urlencoded), or of the query when there is no body. */
        public Map<String, String> form() {
            Map<String, String> fields = new LinkedHashMap<>(query);
            if (body != null && !body.trim().isEmpty() && !body.trim().startsWith("{")) fields.putAll(StandInServer.query(body.trim()));
            return fields;
        }

        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) return new JsonObject();
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** What a handler answers. */
    public static final class Reply {
        public final int status;
        public final String body;
        public final String contentType;
        public final String location;
        /** A binary body (a file); body is then empty. */
        public final byte[] raw;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, Object body) {
            this(status, body instanceof String ? (String) body : GSON.toJson(body), "application/json; charset=utf-8", null, null);
        }

        private Reply(int status, String body, String contentType, String location, byte[] raw) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.location = location;
            this.raw = raw;
        }

        /** A file. */
        public static Reply file(int status, byte[] bytes, String contentType) {
            return new Reply(status, "", contentType, null, bytes);
        }

        /** A web page (the sign-in page of oauth2/authorize). */
        public static Reply html(int status, String page) {
            return new Reply(status, page, "text/html; charset=utf-8", null, null);
        }

        /** A redirect (302) to the location. */
        public static Reply redirect(String location) {
            return new Reply(302, "", "text/html; charset=utf-8", location, null);
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-z_A-Z]+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex + "/?");
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The two APIs the app calls, each on its own port. */
    public enum Host { PLATFORM, ACCOUNTS }

    private final Map<Host, HttpServer> http = new LinkedHashMap<>();
    private final Map<Host, List<Route>> routes = new LinkedHashMap<>();
    private final List<String> unknown = Collections.synchronizedList(new ArrayList<>());
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    public final State state;

    private StandInServer(int platformPort, int accountsPort, State state) throws IOException {
        this.state = state;
        int[] ports = {platformPort, accountsPort};
        for (Host host : Host.values()) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), ports[host.ordinal()]), 0);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in-" + host.name().toLowerCase());
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", exchange -> serve(host, exchange));
            http.put(host, server);
            routes.put(host, new ArrayList<>());
        }
        Api.register(this);
    }

    /** Starts the stand-in's two APIs on 127.0.0.1 (port 0 = a free port), seeded from seed.json. */
    public static StandInServer start(int platformPort, int accountsPort) throws IOException {
        StandInServer server = new StandInServer(platformPort, accountsPort, State.seeded());
        for (HttpServer http : server.http.values()) http.start();
        return server;
    }

    public int port(Host host) {
        return http.get(host).getAddress().getPort();
    }

    public String url(Host host) {
        return "http://127.0.0.1:" + port(host) + "/";
    }

    public void stop() {
        for (HttpServer server : http.values()) server.stop(0);
    }

    /** Requests that no endpoint answered, as "HOST METHOD /path". */
    public List<String> unknownRequests() {
        return new ArrayList<>(unknown);
    }

    /** Every request answered, as "HOST METHOD /path". */
    public List<String> requests() {
        return new ArrayList<>(seen);
    }

    public void route(Host host, String method, String template, Handler handler) {
        routes.get(host).add(new Route(method, template, handler));
    }

    private void serve(Host host, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(method, URLDecoder.decode(path, StandardCharsets.UTF_8).trim(),
                    query(exchange.getRequestURI().getRawQuery()), body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            request.ifModifiedSince = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            reply = dispatch(host, request);
        } catch (ApiError e) {
            reply = e.reply();
        } catch (com.google.gson.JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            reply = Api.error(400, 400, "The request body is not what this endpoint takes: " + e.getMessage());
        } catch (Exception e) {
            reply = Api.error(500, 500, String.valueOf(e));
        }
        byte[] bytes = reply.raw != null ? reply.raw : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Host host, Request request) throws Exception {
        for (Route route : routes.get(host)) {
            if (!route.method.equals(request.method)) continue;
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) request.params.put(route.names.get(i), m.group(i + 1));
            seen.add(host + " " + request.method + " " + request.path);
            // One request at a time works on the state, so the handlers can read and write it freely.
            synchronized (state) {
                return route.handler.handle(request);
            }
        }
        unknown.add(host + " " + request.method + " " + request.path);
        return Api.error(404, 404, "No endpoint " + request.method + " " + request.path);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    /**
     * The seed: the system property stand.in.seed (a file), else seed.json beside this class on the
     * class path, else stubs/server/stubserver/seed.json under the working directory (the project's).
     */
    static Reader seedReader() throws IOException {
        String file = System.getProperty("stand.in.seed");
        if (file != null && !file.isEmpty()) return Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8);
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        if (in != null) return new InputStreamReader(in, StandardCharsets.UTF_8);
        Path local = Paths.get("stubs", "server", "stubserver", "seed.json");
        if (Files.isRegularFile(local)) return Files.newBufferedReader(local, StandardCharsets.UTF_8);
        throw new IllegalStateException("seed.json is missing: not beside StandInServer on the class path, nor at " + local.toAbsolutePath());
    }

    /** Runs the stand-in alone: java stubserver.StandInServer [platform port] [accounts port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("platform API: " + server.url(Host.PLATFORM) + "  accounts API: " + server.url(Host.ACCOUNTS));
        Thread.currentThread().join();
    }
}
