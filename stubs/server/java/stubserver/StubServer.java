package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Stand-in for the field-force app's server, for running the app against on this machine.
 *
 * Serves "http://127.0.0.1:&lt;port&gt;/api/…" on the loopback interface only. Users and configuration
 * come from a seed JSON file and are kept in memory (a changed password lasts until stop()).
 * Uploaded files go to a temporary directory and are served back under docs/getmyfile/.
 *
 * Endpoints live in a route table: {@link #route} for an exact path, {@link #routePrefix} for a
 * path prefix; each endpoint group is a class with a register(StubServer) method
 * (AccountEndpoints, ConfigEndpoints, DocEndpoints). Paths are relative to "/api/" and compared
 * without leading or trailing "/". JSON replies have every "{base}" replaced by {@link #baseUrl()},
 * so seed URLs (icons, config hosts) point back at this server.
 */
public final class StubServer {
    /** Placeholder in seed/reply JSON for the server's base URL ("http://127.0.0.1:port/api/"). */
    public static final String BASE_PLACEHOLDER = "{base}";
    static final String API_PREFIX = "/api/";

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final Users users;
    private final Path filesDir;
    private final Path uploadDir;
    private final Map<String, Route> exactRoutes = new LinkedHashMap<>();
    private final List<PrefixRoute> prefixRoutes = new ArrayList<>();
    private volatile boolean logRequests = false;

    private StubServer(int port, JsonObject seed, Path filesDir) throws IOException {
        this.seed = seed;
        this.users = new Users(seed.has("users") ? seed.getAsJsonArray("users") : new JsonArray());
        this.filesDir = filesDir;
        this.uploadDir = Files.createTempDirectory("stubserver-uploads");
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);

        AccountEndpoints.register(this);
        ConfigEndpoints.register(this);
        DocEndpoints.register(this);
        // Further endpoint groups are named by the seed files ("endpoint_groups": [class names]).
        if (seed.has("endpoint_groups")) {
            for (JsonElement group : seed.getAsJsonArray("endpoint_groups")) {
                try {
                    Class.forName(group.getAsString()).getMethod("register", StubServer.class).invoke(null, this);
                } catch (ReflectiveOperationException e) {
                    throw new IOException("endpoint group " + group, e);
                }
            }
        }
    }

    /**
     * The seed: the given file, then each "seed-*.json" beside it in name order, merged member by
     * member (arrays are joined, objects take the later file's keys too, other values are
     * replaced), so that each part of the app keeps its data in a file of its own.
     */
    private static JsonObject readSeed(Path seedFile) throws IOException {
        JsonObject seed = readJson(seedFile);
        Path dir = seedFile.toAbsolutePath().getParent();
        List<Path> more = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            files.filter(f -> f.getFileName().toString().matches("seed-.*\\.json")).sorted().forEach(more::add);
        }
        for (Path file : more) {
            for (Map.Entry<String, JsonElement> member : readJson(file).entrySet()) {
                JsonElement old = seed.get(member.getKey());
                JsonElement add = member.getValue();
                if (old != null && old.isJsonArray() && add.isJsonArray())
                    old.getAsJsonArray().addAll(add.getAsJsonArray());
                else if (old != null && old.isJsonObject() && add.isJsonObject())
                    for (Map.Entry<String, JsonElement> key : add.getAsJsonObject().entrySet())
                        old.getAsJsonObject().add(key.getKey(), key.getValue());
                else
                    seed.add(member.getKey(), add);
            }
        }
        return seed;
    }

    private static JsonObject readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Starts a server on 127.0.0.1. port 0 picks any free port. Files under the "files" directory
     * next to the seed file are served by docs/getmyfile/ as well.
     */
    public static StubServer start(int port, Path seedFile) throws IOException {
        JsonObject seed = readSeed(seedFile);
        Path parent = seedFile.toAbsolutePath().getParent();
        StubServer server = new StubServer(port, seed, parent == null ? null : parent.resolve("files"));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/api/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    /** Stops listening, ends the worker threads and deletes the uploaded files. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        deleteTree(uploadDir);
    }

    // ---------------------------------------------------------------------------------------
    // route table

    /** Adds an endpoint for one method and exact path (e.g. "GET", "admin/users/login"). */
    public synchronized StubServer route(String method, String path, Route handler) {
        exactRoutes.put(routeKey(method, normalize(path)), handler);
        return this;
    }

    /**
     * Adds an endpoint for every path starting with prefix (e.g. "docs/getmyfile/"); the request's
     * {@code rest} holds the remainder. Longer prefixes win.
     */
    public synchronized StubServer routePrefix(String method, String prefix, Route handler) {
        prefixRoutes.add(new PrefixRoute(method.toUpperCase(Locale.ROOT), normalize(prefix) + "/", handler));
        prefixRoutes.sort(Comparator.comparingInt((PrefixRoute r) -> r.prefix.length()).reversed());
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // state the endpoints use

    public Users users() {
        return users;
    }

    /** A deep copy of a top-level seed member, or null when the seed has none. */
    public JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** Directory of fixed files next to the seed (may not exist). */
    Path filesDir() {
        return filesDir;
    }

    /** Directory holding the files uploaded since start. */
    Path uploadDir() {
        return uploadDir;
    }

    // ---------------------------------------------------------------------------------------
    // dispatch

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = exchange.getRequestURI().getPath();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            reply = dispatch(method, rawPath, exchange.getRequestURI().getRawQuery(), headersOf(exchange), body);
        } catch (Exception e) {
            reply = Reply.error(500, "Server error: " + e);
        }
        if (logRequests)
            System.err.println(method + " " + exchange.getRequestURI() + " -> " + reply.status);
        byte[] out = reply.render(baseUrl());
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body) throws Exception {
        if (rawPath == null || !(rawPath + "/").startsWith(API_PREFIX))
            return Reply.error(404, "No such endpoint: " + method + " " + rawPath);
        String path = normalize(rawPath.substring(Math.min(rawPath.length(), API_PREFIX.length())));
        Map<String, String> query = Request.parseQuery(rawQuery);

        Route exact;
        boolean pathKnown;
        List<PrefixRoute> prefixes;
        synchronized (this) {
            exact = exactRoutes.get(routeKey(method, path));
            pathKnown = exactRoutes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
            prefixes = new ArrayList<>(prefixRoutes);
        }
        if (exact != null)
            return exact.handle(new Request(method, path, "", query, headers, body));
        for (PrefixRoute r : prefixes) {
            if (path.startsWith(r.prefix) && path.length() > r.prefix.length()) {
                if (!r.method.equals(method)) {
                    pathKnown = true;
                    continue;
                }
                String rest = path.substring(r.prefix.length());
                return r.handler.handle(new Request(method, path, rest, query, headers, body));
            }
        }
        if (pathKnown)
            return Reply.error(405, "Method " + method + " not allowed for " + path);
        return Reply.error(404, "No such endpoint: " + method + " " + path);
    }

    /** "/a//b/" -> "a/b" */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/"))
            p = p.substring(1);
        while (p.endsWith("/"))
            p = p.substring(0, p.length() - 1);
        return p;
    }

    private static final class PrefixRoute {
        final String method;
        final String prefix;
        final Route handler;

        PrefixRoute(String method, String prefix, Route handler) {
            this.method = method;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private static String routeKey(String method, String path) {
        return method.toUpperCase(Locale.ROOT) + " " + path;
    }

    private static Map<String, String> headersOf(HttpExchange exchange) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty())
                headers.put(e.getKey(), e.getValue().get(0));
        }
        return headers;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1)
            buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    private static void deleteTree(Path root) {
        if (root == null || !Files.exists(root))
            return;
        try (Stream<Path> walk = Files.walk(root)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> {
                try {
                    Files.deleteIfExists(p);
                } catch (IOException ignored) {
                    // left for the OS to clean up with the temp directory
                }
            });
        } catch (IOException ignored) {
            // same
        }
    }

    /**
     * Runs the stand-in alone: {@code java stubserver.StubServer [port] [seed.json]} (defaults 8092
     * and stubs/server/seed.json). Logs each request to stderr; stops on Ctrl-C.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
        Path seedFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer server = start(port, seedFile);
        server.logRequests = true;
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        System.out.println("Stub server listening on " + server.baseUrl() + " (seed " + seedFile.toAbsolutePath() + ")");
        stopped.await();
    }
}
