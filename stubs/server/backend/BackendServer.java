// Stand-in for the app's CRMApps backend (the /CRMApps/*.ashx handlers of network/Api.java), which is
// not available. It answers on 127.0.0.1 only, keeps in memory what the app sends, and loads the
// reference data an administrator would enter from stubs/server/data.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The HTTP side: routes POST /CRMApps/&lt;Name&gt;.ashx to the handler of that name in {@link Endpoints}
 * and answers {"data":[...]}; GET /files/&lt;name&gt; serves what the app uploaded, as does
 * /Callfile/&lt;name&gt;, where the app links its uploads. Anything else is a logged 404. The server
 * runs its handlers on its single dispatcher thread, so the store needs no locking.
 *
 * In tests: {@code BackendServer server = BackendServer.start(0); ... server.port(); server.log();
 * server.stop();}. By hand: {@code java backend.BackendServer [port]} (default 8080) prints its log.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Endpoints endpoints;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Consumer<String> echo;

    private BackendServer(int port, Consumer<String> echo) throws IOException {
        this.echo = echo;
        this.store = Store.load(dataFile());
        this.endpoints = new Endpoints(store, this::log);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        return start(port, line -> { });
    }

    private static BackendServer start(int port, Consumer<String> echo) {
        try {
            BackendServer server = new BackendServer(port, echo);
            server.http.start();
            server.log("Backend stand-in listening on http://127.0.0.1:" + server.port() + "/CRMApps/");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The log lines so far (requests, answers, OTPs, 404s). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, System.out::println);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    /** The data file: system property backend.data, else stubs/server/data.json under the working directory. */
    static Path dataFile() {
        return Paths.get(System.getProperty("backend.data", "stubs/server/data.json"));
    }

    private void log(String line) {
        log.add(line);
        echo.accept(line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/CRMApps/") && path.endsWith(".ashx")) {
                String name = path.substring("/CRMApps/".length(), path.length() - ".ashx".length());
                Endpoints.Handler handler = endpoints.handler(name);
                if (handler != null) {
                    Req req = new Req(ex);
                    log(ex.getRequestMethod() + " " + path + " " + req.describe());
                    JsonObject answer = new JsonObject();
                    answer.add("data", handler.handle(req));
                    String json = GSON.toJson(answer);
                    log("  -> " + shorten(json, 300));
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.startsWith("/files/") || path.startsWith("/Callfile/")) {
                byte[] file = store.file(path.substring(path.indexOf('/', 1) + 1));
                if (file != null) {
                    log("GET " + path + " (" + file.length + " bytes)");
                    send(ex, 200, Store.contentType(path), file);
                    return;
                }
            }
            log("404 " + ex.getRequestMethod() + " " + path);
            send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("500 " + path + " " + e);
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String shorten(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max) + "...(" + s.length() + " chars)";
    }

    /** One request: its form fields (body and query), raw body, and the server's own base URL. */
    static final class Req {
        final Map<String, String> fields = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        final String baseUrl;

        Req(HttpExchange ex) throws IOException {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                body = buf.toByteArray();
            }
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String host = ex.getRequestHeaders().getFirst("Host");
            baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            parseForm(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** The field's value, or "" when the app left it out. */
        String f(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }

        boolean has(String key) {
            return fields.containsKey(key);
        }

        String describe() {
            StringBuilder sb = new StringBuilder();
            fields.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : " ").append(k).append('=').append(shorten(v, 60)));
            return sb.toString();
        }
    }
}
