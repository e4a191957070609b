// Stand-in for the app's, the module's and the SDK's servers: a small HTTP server on loopback
// (JDK com.sun.net.httpserver, Gson) that answers the endpoints the jobs call from the data files
// in stubs/server/data and keeps what requests change in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** Answers one request: a String or byte[] is sent as it is, anything else as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = readAll(ex.getRequestBody());
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(ex.getRequestURI().getRawQuery());
            String type = header("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(bodyText());
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (an empty one when the body is not JSON). */
        public JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(bodyText());
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        AppRoutes.register(this);
        CourseRoutes.register(this);
        SdkRoutes.register(this);
        ModuleRoutes.register(this);
    }

    /** Routes a path; a path ending in "/*" takes every path below it. */
    public void route(String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixRoutes.put(path.substring(0, path.length() - 1), handler);
        } else {
            routes.put(path, handler);
        }
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Request request = new Request(ex);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (request.path.startsWith(e.getKey())) handler = e.getValue();
                }
            }
            if (handler == null) {
                send(ex, 404, ("{\"error\":\"no route " + request.path + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Object answer = handler.handle(request);
            if (answer instanceof byte[]) {
                send(ex, 200, (byte[]) answer, "application/octet-stream");
            } else {
                String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
                send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A data file under stubs/server/data (or the folder named by -Dstub.data). */
    public static Path dataFile(String name) {
        return Paths.get(System.getProperty("stub.data", "stubs/server/data"), name);
    }

    /** A JSON data file, parsed afresh, so each server keeps its own copy to change. */
    public static JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dataFile(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("missing data file " + name, e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port).start();
        System.out.println("stand-in backend on " + server.baseUrl());
    }
}
