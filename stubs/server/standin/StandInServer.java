// Stand-in for the app's backend (none can be had here): com.sun.net.httpserver on 127.0.0.1, state in memory, replies computed from state and request.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base URL: system property mer.api.base (default http://127.0.0.1:18080), the same setting api.ApiUrls reads.
 * Modules: every class in package standin named *Api with {@code public static void install(StandInServer)} is
 * installed by start(), so a module adds its endpoints in its own file: {@code server.route(ApiUrls.X, req -> ...)}.
 * Replies have the CommonResponse shape {status, errorCode, errorMessage, secret, successMessage, data}.
 */
public class StandInServer {
    public static final String BASE_PROPERTY = "mer.api.base";
    public static final String DEFAULT_BASE = "http://127.0.0.1:18080";
    /** Location header value that makes the app's TokenInterceptor log in again and retry */
    public static final String UNLOGIN_LOCATION = "https://api.example/appuserlogin/unlogin";
    public static final Gson GSON = new Gson();

    public final ServerState state = new ServerState();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public interface Route {
        void handle(Req req) throws Exception;
    }

    public static String base() {
        return System.getProperty(BASE_PROPERTY, DEFAULT_BASE);
    }

    /** Starts on the host/port of mer.api.base with every module installed */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.installModules();
        URI base = URI.create(base());
        server.http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.pool = Executors.newCachedThreadPool();
        server.http.setExecutor(server.pool);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers an endpoint by the app's full URL (an api.ApiUrls constant) or by its path */
    public void route(String urlOrPath, Route route) {
        routes.put(URI.create(urlOrPath).getPath(), route);
    }

    public ServerState.User addUser(String phone, String password, String kind, String authState) {
        return state.addUser(phone, password, kind, authState);
    }

    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    private void installModules() throws IOException {
        URL self = StandInServer.class.getResource("StandInServer.class");
        String[] names = new File(URLDecoder.decode(self.getPath(), "UTF-8")).getParentFile().list();
        Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith("Api.class") || name.contains("$")) continue;
            try {
                Class.forName("standin." + name.substring(0, name.length() - 6), true, StandInServer.class.getClassLoader())
                        .getMethod("install", StandInServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot install " + name, e);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(this, exchange);
            Route route = routes.get(req.path);
            if (route == null) {
                System.err.println("stand-in server: no endpoint " + req.path);
                req.reply(404, reply("error", "-1", "no such endpoint: " + req.path, null));
                return;
            }
            try {
                route.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                req.reply(200, StandInServer.reply("exception", "-1", String.valueOf(e), null));
            }
        } finally {
            exchange.close();
        }
    }

    /** The CommonResponse shape */
    public static Map<String, Object> reply(String status, String errorCode, String errorMessage, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("errorCode", errorCode);
        body.put("errorMessage", errorMessage);
        body.put("secret", "0");
        body.put("successMessage", "");
        body.put("data", data);
        return body;
    }

    /** A Commonbase-shaped data object {state, info}; callers may put more fields */
    public static Map<String, Object> base(String state, String info) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", state);
        data.put("info", info);
        return data;
    }

    /** One request: query, form and multipart fields in params, uploaded files in files/fileNames */
    public static final class Req {
        public final StandInServer server;
        public final HttpExchange exchange;
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(StandInServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) {
                parseMultipart(body, boundary.group(1));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The user of the request's session (header JSESSIONID), or null */
        public ServerState.User user() {
            return server.state.sessionUser(header("JSESSIONID"));
        }

        /** The session's user; without one replies "unlogin" (the app logs in again and retries) and returns null */
        public ServerState.User requireUser() throws IOException {
            ServerState.User user = user();
            if (user == null) {
                exchange.getResponseHeaders().set("Location", UNLOGIN_LOCATION);
                reply(200, StandInServer.reply("unlogin", "-1", "请先登录", null));
            }
            return user;
        }

        public void ok(Object data) throws IOException {
            reply(200, StandInServer.reply("success", "", "", data));
        }

        public void error(String message) throws IOException {
            reply(200, StandInServer.reply("error", "-1", message, null));
        }

        /** ok with a Commonbase-shaped {state, info} */
        public void state(String state, String info) throws IOException {
            ok(base(state, info));
        }

        public void reply(int code, Object body) throws IOException {
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
                if (sep < 0 || !name.find() || name.start() > sep) continue;
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, sep));
                if (fileName.find()) {
                    files.put(name.group(1), bytes);
                    fileNames.put(name.group(1), fileName.group(1));
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
