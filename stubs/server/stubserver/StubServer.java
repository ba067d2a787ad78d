package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * Stand-in for the fitness centre's REST server, for tests and the start command (not shipped).
 * A JDK HttpServer on 127.0.0.1 and an ephemeral port, started once per JVM. It answers the app's
 * envelope {"status","status_code","message","data"} from the seeded in-memory {@link Store}.
 *
 * Routes live one file per Retrofit interface in package stubserver.routes, each a class named
 * *Routes with a static register(StubServer) method; they are found and registered on start.
 * Point the app at it with AppApplication.baseUrl = StubServer.start().baseUrl().
 */
public final class StubServer {

    /** A route: the parsed request in, the answer (see ok/error) out. */
    public interface Handler {
        Map<String, Object> handle(Request request);
    }

    /** One request as a route sees it: path, headers (lower-case names) and form fields. */
    public static final class Request {
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> headers, Map<String, String> fields) {
            this.path = path;
            this.headers = headers;
            this.fields = fields;
        }

        /** A form field, "" when absent. */
        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        /** The Authorization header (the centre's API key), "" when absent. */
        public String authorization() {
            String value = headers.get("authorization");
            return value == null ? "" : value;
        }
    }

    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Every request received, oldest first, for tests to inspect. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on first use (and registers all route files); later calls return it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
                instance.registerRouteFiles();
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return instance;
    }

    /** The base URL the app's Retrofit client takes (AppApplication.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v1/";
    }

    /** Registers a POST/GET path relative to the base URL, as the Retrofit interface writes it. */
    public void route(String path, Handler handler) {
        routes.put(normalise(path), handler);
    }

    /** A success envelope around data. */
    public static Map<String, Object> ok(String message, Object data) {
        return envelope("success", "200", message, data);
    }

    /**
     * Seeded art paths ("static/…") as URLs of this server. It has no art, so the app's image loader
     * gets a 404 and keeps its placeholder. Walks maps and lists; returns the same object.
     */
    @SuppressWarnings("unchecked")
    public Object served(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                entry.setValue(served(entry.getValue()));
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, served(list.get(i)));
            }
        } else if (value instanceof String && ((String) value).startsWith("static/")) {
            return baseUrl() + value;
        }
        return value;
    }

    /** A success envelope around a list: the app reads lists from data.objects_array (ArrayResponseDO). */
    public static Map<String, Object> okList(String message, List<?> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("objects_array", rows);
        return ok(message, data);
    }

    /** A failed envelope: the app shows or matches the message. */
    public static Map<String, Object> error(String message) {
        return envelope("error", "400", message, null);
    }

    private static Map<String, Object> envelope(String status, String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("status_code", code);
        body.put("message", message);
        body.put("data", data);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String relative = path.startsWith("/api/v1/") ? path.substring("/api/v1/".length()) : path.substring(1);
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue().isEmpty() ? "" : header.getValue().get(0));
        }
        String contentType = headers.get("content-type");
        String body = readAll(exchange.getRequestBody());
        Map<String, String> fields = contentType != null && contentType.startsWith("multipart/form-data")
                ? parseMultipart(body, contentType) : parseForm(body);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            fields.putAll(parseForm(query));
        }
        Request request = new Request(normalise(relative), headers, fields);
        received.add(request);

        Handler handler = routes.get(request.path);
        Map<String, Object> answer;
        int httpStatus = 200;
        if (handler == null) {
            httpStatus = 404;
            answer = error("No route for " + request.path);
        } else {
            try {
                answer = handler.handle(request);
            } catch (RuntimeException e) {
                httpStatus = 500;
                answer = error(String.valueOf(e));
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String normalise(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p : p + "/";
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The parts of a multipart body by name (a file part's value is its content as text). */
    private static Map<String, String> parseMultipart(String body, String contentType) {
        Map<String, String> fields = new LinkedHashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\"");
            int content = part.indexOf("\r\n\r\n");
            if (name < 0 || content < 0) {
                continue;
            }
            String value = part.substring(content + 4);
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return fields;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    /** Finds the classes stubserver.routes.*Routes beside this one and calls their register(StubServer). */
    private void registerRouteFiles() {
        URL dir = StubServer.class.getClassLoader().getResource("stubserver/routes");
        if (dir == null || !"file".equals(dir.getProtocol())) {
            return;
        }
        File[] files;
        try {
            files = new File(dir.toURI()).listFiles();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith("Routes.class")) {
                continue;
            }
            try {
                Class<?> routesClass = Class.forName("stubserver.routes." + name.substring(0, name.length() - ".class".length()));
                Method register = routesClass.getMethod("register", StubServer.class);
                register.invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + name, e);
            }
        }
    }
}
